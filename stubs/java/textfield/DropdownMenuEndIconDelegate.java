package textfield;

/** Stands for Material's DropdownMenuEndIconDelegate (package-private in its textfield package): u shows or hides the dropdown. */
public abstract class DropdownMenuEndIconDelegate {
    public abstract void u();
}
