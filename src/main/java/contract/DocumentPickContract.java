/*
 * Passes a caller-built picker intent through unchanged and wraps the returned code and data in an
 * ActivityResult, leaving their meaning to the caller.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

/**
 * Launches the given document picker Intent as it is (ACTION_OPEN_DOCUMENT_TREE for the backup
 * folder, ACTION_OPEN_DOCUMENT for the backup zip) and hands back the result code and data.
 */
public final class DocumentPickContract extends ResultContract<Intent, ActivityResult> {

    @Override
    public Intent createIntent(Context context, Intent input) {
        // No extras or flags are added here, so the caller must configure the picker intent
        // completely.
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }
}
