package textfield;

/** Stands for Material's DropdownMenuEndIconDelegate (package-private in its textfield package): showHideDropdown. */
public abstract class DropdownMenuEndIconDelegate {
    public abstract void showHideDropdown();
}
