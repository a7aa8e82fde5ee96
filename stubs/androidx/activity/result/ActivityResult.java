// Stand-in for androidx.activity's ActivityResult (not served as a jar here).
package androidx.activity.result;

import android.content.Intent;

/** The result code and data an activity sent back. */
public final class ActivityResult {

    /**
     * Unlike the library's ActivityResult, this class is not Parcelable.
     */
    public final int mResultCode;
    public final Intent mData;

    public ActivityResult(int resultCode, Intent data) {
        this.mResultCode = resultCode;
        this.mData = data;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Intent getData() {
        return mData;
    }
}
