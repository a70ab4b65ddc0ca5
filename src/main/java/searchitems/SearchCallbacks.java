package searchitems;

/** The screen a scraped item's row reports to: the search screen. */
public interface SearchCallbacks {
}
