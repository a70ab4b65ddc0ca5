package o

import android.view.MenuItem

/** Stands for appcompat's MenuBuilder.Callback (T mode change, r item selected) and MenuBuilder. */
interface k_2 {
    fun T(menu: m_2)
    fun r(menu: m_2, item: MenuItem): Boolean
}

class m_2
