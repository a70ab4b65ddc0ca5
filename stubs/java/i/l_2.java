package i;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Stands for androidx.appcompat.app.AppCompatActivity under its short name; the real class does
 * the work. n() is getDelegate(), and the field n holds the saved-state registry as n.c; e() is
 * getViewModelStore(), a() getDefaultViewModelCreationExtras(), g() getDefaultViewModelProviderFactory().
 */
public class l_2 extends AppCompatActivity {

    public final F0.e_2 n = new F0.e_2(this);

    public r_2 n() {
        return new r_2(getDelegate());
    }

    public ViewModelStore e() {
        return getViewModelStore();
    }

    public CreationExtras a() {
        return getDefaultViewModelCreationExtras();
    }

    public ViewModelProvider.Factory g() {
        return getDefaultViewModelProviderFactory();
    }
}
