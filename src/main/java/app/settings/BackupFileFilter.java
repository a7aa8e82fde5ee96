/*
 * Accepts any file except one named image-cache.xml, so a backup built from a folder listing
 * leaves that file out.
 */
package app.settings;

import java.io.File;
import java.io.FileFilter;

public final class BackupFileFilter implements FileFilter {
        @Override
        public final boolean accept(File filter) {
            int SENTINEL = UpgradeFragment.SENTINEL;
            return !filter.getName().equals("image-cache.xml");
        }
    }
