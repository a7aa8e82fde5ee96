/*
 * Holds the package manager and launchable app list for the drawer, and moves preference files
 * into and out of a zip. writeZip gives each named file one entry through writePrefs, which
 * serialises the map from getAll as XML. restoreZip walks the entries and replays each through
 * readPrefs into a cleared editor of the file the entry names. Both sides share one format: a map
 * element holding string, int, long, float, boolean and set elements, each keyed by a name
 * attribute.
 */
package app.display;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.launcher.AppGridAdapter;

/**
 * The app list of the car's drawer (packageManager, launchableApps and adapter, filled by
 * androidx.activity.PostedTask kind 10) and the backup of the preference files as a zip: one entry
 * "name.xml" per preference file, in the shared_prefs XML form.
 */
public final class BackupUtils {

    /** Application context (of the last BackupUtils made); the drawer's adapter is built on it. */
    public static Context host;

    public final PackageManager packageManager;
    public List<ApplicationInfo> launchableApps;
    public AppGridAdapter adapter;

    public BackupUtils(Context context) {
        // Every new instance overwrites the shared host, so host always holds the application
        // context of the most recently made one.
        host = context.getApplicationContext();
        this.packageManager = context.getPackageManager();
    }

    /** The file of the preferences called name; its folder holds every preference file. */
    public static File getStorageDir(Context context, String name) {
        return context.getSharedPreferencesPath(name);
    }

    /** Writes each named preference file as the entry "name.xml". */
    public static void writeZip(Context context, List<String> names, ZipOutputStream zos) throws IOException {
        for (String name : names) {
            // One entry per name, in list order; a name with no stored values still gets an entry
            // holding an empty map.
            zos.putNextEntry(new ZipEntry(name + ".xml"));
            writePrefs(context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll(), zos);
            zos.closeEntry();
        }
        // finish completes the zip's directory but leaves the underlying stream open for the
        // caller to close.
        zos.finish();
    }

    /**
     * Replaces the content of each preference file that has a "name.xml" entry with the values of
     * that entry. Other entries are skipped.
     */
    public static void restoreZip(Context context, ZipInputStream zis) throws IOException {
        ZipEntry entry;
        while ((entry = zis.getNextEntry()) != null) {
            // Only the last path part counts, so "backup/settings.xml" restores the preference
            // file settings.
            String name = new File(entry.getName()).getName();
            // Folders and entries not ending in ".xml" are skipped; the next getNextEntry passes
            // over their bytes.
            if (entry.isDirectory() || !name.endsWith(".xml")) {
                continue;
            }
            SharedPreferences.Editor editor = context.getSharedPreferences(name.substring(0, name.length() - 4), Context.MODE_PRIVATE).edit();
            // Clearing first makes the restored file hold exactly the entry's keys; keys missing
            // from the entry are removed.
            editor.clear();
            readPrefs(zis, editor);
            // commit writes at once; a parse failure throws from readPrefs before this line, so
            // that file keeps its old content.
            editor.commit();
        }
    }

    static void writePrefs(Map<String, ?> values, OutputStream out) throws IOException {
        // The stream stays open for the next zip entry, so the writer is only flushed.
        Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        XmlSerializer xml = Xml.newSerializer();
        xml.setOutput(writer);
        xml.startDocument("utf-8", true);
        xml.startTag(null, "map");
        for (Map.Entry<String, ?> e : values.entrySet()) {
            Object v = e.getValue();
            // A string set becomes a named set element holding unnamed string elements, one per
            // member; readPrefs collects them until the set's end tag.
            if (v instanceof Set) {
                xml.startTag(null, "set").attribute(null, "name", e.getKey());
                for (Object item : (Set<?>) v) {
                    xml.startTag(null, "string").text(String.valueOf(item)).endTag(null, "string");
                }
                xml.endTag(null, "set");
            } else if (v instanceof String) {
                xml.startTag(null, "string").attribute(null, "name", e.getKey()).text((String) v).endTag(null, "string");
            } else if (v != null) {
                // Any other non-null value is written as boolean; e.g. an Integer 5 under key x
                // becomes an int element with name x and value 5.
                String tag = v instanceof Integer ? "int" : v instanceof Long ? "long" : v instanceof Float ? "float" : "boolean";
                xml.startTag(null, tag).attribute(null, "name", e.getKey()).attribute(null, "value", String.valueOf(v)).endTag(null, tag);
            }
        }
        xml.endTag(null, "map");
        xml.endDocument();
        writer.flush();
    }

    static void readPrefs(InputStream in, SharedPreferences.Editor editor) throws IOException {
        try {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(in, "utf-8");
            String setName = null;
            Set<String> set = null;
            // nextText below moves the parser onto the string's END_TAG, so the next call here
            // continues after that string.
            for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                // A set's end is checked before the start-tag filter below, which would otherwise
                // skip it; by then set holds every string read since the set began.
                if (event == XmlPullParser.END_TAG && "set".equals(xml.getName())) {
                    editor.putStringSet(setName, set);
                    set = null;
                }
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = xml.getName();
                String key = xml.getAttributeValue(null, "name");
                String value = xml.getAttributeValue(null, "value");
                switch (tag) {
                    case "set":
                        // The set's name is kept until its end tag, since the strings inside carry
                        // no name attribute.
                        setName = key;
                        set = new HashSet<>();
                        break;
                    case "string":
                        // Inside a set a string is a member; outside one it is a keyed value.
                        if (set != null) {
                            set.add(xml.nextText());
                        } else {
                            editor.putString(key, xml.nextText());
                        }
                        break;
                    case "int":
                        editor.putInt(key, Integer.parseInt(value));
                        break;
                    case "long":
                        editor.putLong(key, Long.parseLong(value));
                        break;
                    case "float":
                        editor.putFloat(key, Float.parseFloat(value));
                        break;
                    case "boolean":
                        editor.putBoolean(key, Boolean.parseBoolean(value));
                        break;
                    default:
                        break;
                }
            }
        } catch (org.xmlpull.v1.XmlPullParserException | NumberFormatException e) {
            // Bad XML and unreadable numbers both surface as IOException, so restoreZip stops at
            // this entry.
            throw new IOException("Bad preference file", e);
        }
    }
}
