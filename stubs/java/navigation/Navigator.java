package navigation;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;

/** Stands for androidx.navigation's NavController as the code names it; hands on to the real one. */
public final class Navigator {
    public final NavController controller;

    public Navigator(NavController controller) {
        this.controller = controller;
    }

    public void navigate(int resId, Bundle args, NavOptions navOptions) {
        controller.navigate(resId, args, navOptions);
    }

    public void navigateTo(NavDirections directions) {
        controller.navigate(directions);
    }
}
