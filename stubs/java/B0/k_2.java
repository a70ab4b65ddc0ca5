package B0;

import androidx.room.RoomOpenHelper;

/** Stands for androidx.room.RoomOpenHelper, built from the short-named configuration. */
public class k_2 extends RoomOpenHelper {

    public k_2(C0.p_2 config, RoomOpenHelper.Delegate delegate, String identityHash, String legacyHash) {
        super(config.configuration, delegate, identityHash, legacyHash);
    }
}
