/*
 * Handles server replies and picker results for an UpgradeFragment, with mode choosing the job. As
 * a JSON callback, mode 0 turns the version history into HTML for the changelog view. Any other
 * mode compares the server's last_version_s2a with the stored version and shows the fragment's
 * dialog. As an activity-result callback, mode 1 writes a backup into the chosen folder and any
 * other mode restores from the chosen zip. Each handler holds only the fragment and the mode, and
 * reads the fragment's binding, settings and dialogBuilder, so inflateView must have run before a
 * reply arrives.
 */
package app.settings;

import android.text.Html;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import callbacks.JsonCallback;

import com.bettersms.app.R;
import com.github.clans.fab.FloatingActionMenu;

import app.favorites.DialogClickListener;
import app.util.StaticHelpers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements JsonCallback, ActivityResultCallback<ActivityResult>
{
	public final int mode;

	public final UpgradeFragment fragment;

	public ResponseHandler(UpgradeFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(JSONObject object) {
		// Collects the HTML across all items. Each item adds a bold line with the version header
		// and its version, then its description and a blank line.
		String changeLogHtml = "";
		// A boxed zero, used with lastIndexOf to find zero parts at the end of a version list.
		Integer INTEGER = Integer.valueOf(0);
		UpgradeFragment upgrade = this.fragment;
		switch (this.mode) {
			case 0:
				int SENTINEL = UpgradeFragment.SENTINEL;
				try {
					// Expects an items array of objects with version and description. A missing
					// key throws JSONException, which is printed, and setText is then skipped, so
					// the view keeps its earlier text.
					JSONArray jSONArray = object.getJSONArray("items");
					for (int j = 0; j < jSONArray.length(); j++) {
						JSONObject jSONObject = jSONArray.getJSONObject(j);
						StringBuilder sb = new StringBuilder();
						sb.append(changeLogHtml);
						sb.append("<b>");
						sb.append(upgrade.getString(R.string.header_version));
						sb.append(" ");
						sb.append(jSONObject.getString("version"));
						sb.append("</b><br>");
						changeLogHtml = sb.toString();
						StringBuilder descriptionSb = new StringBuilder();
						descriptionSb.append(changeLogHtml);
						descriptionSb.append(jSONObject.getString("description"));
						descriptionSb.append("<br><br>");
						changeLogHtml = descriptionSb.toString();
					}
					// Items appear in the order the server lists them, and Html.fromHtml turns the
					// tags built above into styled text.
					upgrade.binding.changeLog.setText(Html.fromHtml(changeLogHtml));
				} catch (IllegalStateException illegalStateException) {
				} catch (JSONException jSONException) {
					jSONException.printStackTrace();
				}
				break;
			default:
				int SENTINEL1 = UpgradeFragment.SENTINEL;
				try {
					// If the key is missing, get throws JSONException, which is printed, and no
					// dialog is shown.
					String upgradeVersion = object.get("last_version_s2a").toString();
					// With no stored version, the string "0" is parsed instead.
					String currVersion = upgrade.settings.getString("version", "0");
					ArrayList<Integer> major = new ArrayList();
					ArrayList<Integer> minor = new ArrayList();
					ArrayList<Integer> currMinor;
					String currTail = "";
					// split a version like 1.2.3beta into numeric parts and a text tail
					String currNum = currVersion;
					// Whitespace is removed, then the version is split on dots. For "1.2.3beta.4",
					// the parts 1 and 2 go to major through StaticHelpers.parseVersionPart. The digit run 3 of "3beta"
					// also goes to major, and "beta" starts the tail. Every later part is appended
					// to the tail, giving "beta.4".
					if (currNum != null && StaticHelpers.isNotBlank(currNum))
					{
						String[] vArr = currNum.replaceAll("\\s", "").split("\\.");
						int i = vArr.length;
						boolean retKeyAny = false;
						StringBuilder keyRetSb = null;
						for (int i2 = 0; i2 < i; i2++)
						{
							String str2 = vArr[i2];
							// Once a tail has started, each remaining part is appended as it is,
							// after a dot, and no more numbers are collected.
							if (retKeyAny)
							{
								keyRetSb.append(".");
								keyRetSb.append(str2);
							}
							else
							{
								int length = str2.length();
								boolean fullNum = true;
								int pos = 0;
								// An empty part, as in "1..2", counts as not numeric. The second
								// scan then finds no non-digit, so the part is dropped without
								// starting a tail.
								if (length > 0)
								{
									while (true)
									{
										if (pos >= length)
										{
											break;
										}
										if (!Character.isDigit(str2.charAt(pos)))
										{
											fullNum = false;
											break;
										}
										pos++;
									}
								}
								else
								{
									fullNum = false;
								}

								if (!fullNum)
								{
									// the first non-digit part starts the text tail
									pos = 0;
									while (true)
									{
										if (pos >= str2.length())
										{
											break;
										}
										if (!Character.isDigit(str2.charAt(pos)))
										{
											retKeyAny = true;
											keyRetSb = new StringBuilder();
											// A part that starts with a non-digit, such as "rc1",
											// goes whole into the tail and adds no number.
											if (pos <= 0)
											{
												keyRetSb.append(str2);
												break;
											}
											else
											{
												// get digits and move with non-digits
												String suffix = str2.substring(0, pos);
												major.add(StaticHelpers.parseVersionPart(suffix));
												keyRetSb.append(str2.substring(pos));
												break;
											}
										}
										pos++;
									}
								}
								else
								{
									major.add(StaticHelpers.parseVersionPart(str2));
								}
							}
						}
						minor.addAll(major);
						// drop trailing zero parts
						while (!minor.isEmpty()
								&& minor.lastIndexOf(INTEGER) == minor.size() - 1)
						{
							// lastIndexOf returns an int, so this removes by index rather than by
							// value. For example, [1, 2, 0, 0] trims to [1, 2], and [0] trims to
							// an empty list.
							minor.remove(minor.lastIndexOf(INTEGER));
						}
						currMinor = minor;
						// keyRetSb stays null when every part was numeric, which gives an empty
						// tail.
						if (keyRetSb != null)
						{
							currTail = keyRetSb.toString();
						}
						else
						{
							currTail = "";
						}
					}
					else
					{
						// For a null or blank version, both the number list and the tail stay
						// empty.
						currMinor = minor;
					}

					ArrayList<Integer> major1 = new ArrayList();
					ArrayList<Integer> minor1 = new ArrayList();
					ArrayList<Integer> currMinor1;
					// The server version is parsed the same way. suffix first receives the digit
					// run of a mixed part and is then replaced by the tail, because keyRetSb is
					// always non-null once that happens.
					currNum = upgradeVersion;
					String suffix = "";
					if (currNum != null && StaticHelpers.isNotBlank(currNum))
					{
						String[] vArr = currNum.replaceAll("\\s", "").split("\\.");
						int length = vArr.length;

						StringBuilder keyRetSb = null;
						boolean retKeyAny = false;
						for (int i = 0; i < length; i++)
						{
							String str6 = vArr[i];
							if (retKeyAny)
							{
								keyRetSb.append(".");
								keyRetSb.append(str6);
							}
							else
							{
								int length1 = str6.length();
								boolean fullNum = true;
								int pos = 0;
								if (length1 > 0)
								{
									int i2 = 0;
									while (true)
									{
										if (i2 >= length1)
										{
											break;
										}
										if (!Character.isDigit(str6.charAt(i2)))
										{
											fullNum = false;
											break;
										}
										i2++;
									}
								}
								else
								{
									fullNum = false;
								}

								if (!fullNum)
								{
									pos = 0;
									while (true)
									{
										if (pos >= str6.length())
										{
											break;
										}
										if (!Character.isDigit(str6.charAt(pos)))
										{
											retKeyAny = true;
											keyRetSb = new StringBuilder();
											if (pos <= 0)
											{
												keyRetSb.append(str6);
												break;
											}
											else
											{
												suffix = str6.substring(0, pos);
												major1.add(StaticHelpers.parseVersionPart(suffix));
												keyRetSb.append(str6.substring(pos));
												break;
											}
										}
										pos++;
									}
								}
								else
								{
									major1.add(StaticHelpers.parseVersionPart(str6));
								}
							}
						}

						minor1.addAll(major1);
						while (!minor1.isEmpty() && minor1.lastIndexOf(INTEGER) == minor1.size() - 1)
						{
							minor1.remove(minor1.lastIndexOf(INTEGER));
						}
						currMinor1 = minor1;
						if (keyRetSb != null)
						{
							suffix = keyRetSb.toString();
						}
					}
					else
					{
						currMinor1 = minor1;
					}

					// The numeric lists decide first. The tails are compared only when StaticHelpers.compareVersionParts
					// returns 0, and a newer version is reported only on a negative result.
					int compareIdx = StaticHelpers.compareVersionParts(currMinor, currMinor1);
					boolean newVersionExist = false;
					// Example: stored 1.2 and server 1.2.1 give number lists [1, 2] and [1, 2, 1],
					// so compareVersionParts decides. Stored 1.2beta and server 1.2 have equal
					// lists [1, 2], so compareVersionTails("beta", "") decides.
					if ((compareIdx != 0 ? compareIdx < 0 : StaticHelpers.compareVersionTails(currTail, suffix) < 0))
					{
						newVersionExist = true;
					}

					if (newVersionExist)
					{
						upgrade.dialogBuilder.setTitle(
								upgrade.getString(R.string.a_new_updates) + " " + object.get("last_version_s2a").toString());
						upgrade.dialogBuilder.setMessage(Html.fromHtml(object.get("last_description_s2a").toString()));
						upgrade.dialogBuilder.setPositiveButton(upgrade.getString(R.string.download), new DialogClickListener(upgrade, 3));
						upgrade.dialogBuilder.setNegativeButton("Cancel", new DismissClickListener(1));
					}
					else
					{
						upgrade.dialogBuilder.setTitle(upgrade.getString(R.string.current_version));
						upgrade.dialogBuilder.setMessage(upgrade.getString(R.string.no_new_updates));
					}
					// dialogBuilder is shared on the fragment, so the title, message and buttons
					// set here remain on it for the next check.
					upgrade.dialogBuilder.create().show();
					((FloatingActionMenu)upgrade.binding.patcherFastMenu).close(true);
				} catch (JSONException jSONException) {
					jSONException.printStackTrace();
				}
				break;
		}
	}

	@Override
	public final void onActivityResult(ActivityResult result)
	{
		UpgradeFragment upgrade = fragment;
		// Mode 1 comes from treeLauncher and mode 2 from zipLauncher, as registered in the
		// UpgradeFragment constructor.
		switch (mode)
		{
			case 1:
				UpgradeFragment.writeBackup(upgrade, result);
				break;
			default:
				UpgradeFragment.restoreBackup(upgrade, result);
				break;
		}
	}
}
