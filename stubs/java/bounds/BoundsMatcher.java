package bounds;

/**
 * Stands for androidx.recyclerview's ViewBoundsCheck.BoundFlags (not public there): each 4-bit
 * group of flags names the outcomes (1 greater, 2 equal, 4 less) allowed when comparing child
 * start/end with parent start/end; an empty group allows all.
 */
public class BoundsMatcher {
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;
    public int flags;

    private static int compare(int x, int y) {
        return x > y ? 1 : x == y ? 2 : 4;
    }

    public boolean matches() {
        int[] outcomes = {compare(childStart, parentStart), compare(childStart, parentEnd), compare(childEnd, parentStart), compare(childEnd, parentEnd)};
        for (int i = 0; i < 4; i++) {
            int group = (flags >> (i * 4)) & 7;
            if (group != 0 && (group & outcomes[i]) == 0) {
                return false;
            }
        }
        return true;
    }
}
