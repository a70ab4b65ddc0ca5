package i;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stands for androidx.appcompat.app.AppCompatActivity under its short name; the real class does
 * the work. n() is getDelegate(), and the field n holds the saved-state registry as n.c.
 */
public class l_2 extends AppCompatActivity {

    public final F0.e_2 n = new F0.e_2(this);

    public r_2 n() {
        return new r_2(getDelegate());
    }
}
