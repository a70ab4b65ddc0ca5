package Z2;

/** Stands for Material's dropdown-menu end icon delegate of a TextInputLayout: u shows or hides the dropdown. */
public abstract class j {
    public abstract void u();
}
