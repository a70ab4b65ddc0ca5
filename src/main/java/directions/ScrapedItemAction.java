package directions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.github.drabetra.unchained.R;
import com.github.drabetra.unchained.plugins.model.ScrapedItem;

/** From the search results to a scraped item's details, with the item as "item". */
public final class ScrapedItemAction implements NavDirections {
    public final ScrapedItem item;

    public ScrapedItemAction(ScrapedItem item) {
        this.item = item;
    }

    @Override
    public int getActionId() {
        return R.id.action_searchFragment_to_searchItemFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("item", item);
        return bundle;
    }
}
