package A5;

import androidx.lifecycle.MutableLiveData;

/** Stands for a library static merged under a short name: W is LiveData's postValue. */
public final class f_2 {

    private f_2() {
    }

    public static <T> void W(MutableLiveData<T> liveData, T value) {
        liveData.postValue(value);
    }
}
