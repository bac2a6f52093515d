/*
 * Reads the semicolon-separated source table stored in NtripData and walks it 19 fields at a time
 * from index 1, either listing mountpoints or rendering one entry as HTML. NtripData and
 * CorrectionDatas keep static fields, so the fresh instances here see whatever other code last
 * set. The source table must be set before DecodeNtripSourceTable runs, while getNtripMountPoints
 * swallows failures.
 */
package com.syrorio.gispoint.connections.ntrip;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.syrorio.gispoint.R;
import com.syrorio.gispoint.databases.CorrectionDatas;

import java.util.ArrayList;

public class NtripLab {

	NtripData ntripData = new NtripData();
	CorrectionDatas correctionDatas = new CorrectionDatas();

	/**
	 * Returns the localized select prompt followed by the field at index 1, 20, 39 and so on. A
	 * 40-field table gives the prompt plus three entries, and a null table throws
	 * NullPointerException at split.
	 */
	public ArrayAdapter DecodeNtripSourceTable(Activity activity) {
		ArrayList<String> list = new ArrayList<String>();
		// The prompt holds position 0, so list position p above 0 maps to the entry starting at
		// field 1 + 19*(p-1).
		list.add(activity.getString(R.string.select));
		String[] splittedSourceTable = ntripData.getSourceTable().split("\\;");
		// Each source table entry spans 19 fields; the mountpoint is the second one
		for (int i = 1; i < splittedSourceTable.length; i = i + 19) {
			list.add(splittedSourceTable[i]);
		}
		return new ArrayAdapter(activity,
				android.R.layout.simple_list_item_1, list);
	}

	/**
	 * Renders fields i to i+16 of the first entry whose mountpoint starts with the stream from
	 * CorrectionDatas, escaping every value. Because the match is by prefix, the earliest entry
	 * that starts with that text wins.
	 */
	public String getNtripMountPoints() {
		String casterInfo = "<html><body><table border = \"1\" bordercolor=\"#d9d9d9\" cellspacing=\"0\" cellpadding=\"5\">";
		// A null table or stream, or an entry shorter than 17 fields, throws here. Rows already
		// appended are kept, and the closing tags are still added.
		try {
			String[] splittedSourceTable = ntripData.getSourceTable().split(
					"\\;");

			for (int i = 1; i < splittedSourceTable.length; i = i + 19) {
				if (splittedSourceTable[i].startsWith(correctionDatas
						.getStream())) {
					casterInfo += "<tr><td> Mountpoint  </td><td> "
							+ TextUtils.htmlEncode(splittedSourceTable[i]) + "</td></tr>";
					casterInfo += "<tr><td> Identifier  </td><td> "
							+ TextUtils.htmlEncode(splittedSourceTable[i + 1]) + "</td></tr>";
					casterInfo += "<tr><td> Format  </td><td> "
							+ TextUtils.htmlEncode(splittedSourceTable[i + 2]) + "</td></tr>";
					casterInfo += "<tr><td> Format Details  </td><td>"
							+ TextUtils.htmlEncode(splittedSourceTable[i + 3]) + "</td></tr>";
					casterInfo += "<tr><td> Carrier  </td><td> "
							+ TextUtils.htmlEncode(splittedSourceTable[i + 4]) + "</td></tr>";
					casterInfo += "<tr><td> Nav-Systems  </td><td>"
							+ TextUtils.htmlEncode(splittedSourceTable[i + 5]) + "</td></tr>";
					casterInfo += "<tr><td> Network  </td><td> "
							+ TextUtils.htmlEncode(splittedSourceTable[i + 6]) + "</td></tr>";
					casterInfo += "<tr><td> Counrty   </td><td>"
							+ TextUtils.htmlEncode(splittedSourceTable[i + 7]) + "</td></tr>";
					casterInfo += "<tr><td> Latitude   </td><td> "
							+ TextUtils.htmlEncode(splittedSourceTable[i + 8]) + "</td></tr>";
					casterInfo += "<tr><td> Longitude  </td><td>"
							+ TextUtils.htmlEncode(splittedSourceTable[i + 9]) + "</td></tr>";
					casterInfo += "<tr><td> Nmea   </td><td> "
							+ TextUtils.htmlEncode(splittedSourceTable[i + 10]) + "</td></tr>";
					casterInfo += "<tr><td> Solution   </td><td>"
							+ TextUtils.htmlEncode(splittedSourceTable[i + 11]) + "</td></tr>";
					casterInfo += "<tr><td> Generator   </td><td> "
							+ TextUtils.htmlEncode(splittedSourceTable[i + 12]) + "</td></tr>";
					casterInfo += "<tr><td> Compr-Encrypt </td><td>"
							+ TextUtils.htmlEncode(splittedSourceTable[i + 13]) + "</td></tr>";
					if ("B".equals(splittedSourceTable[i + 14])) {
						casterInfo += "<tr><td> Authentication  </td><td> Basic </td></tr>";
					} else {
						casterInfo += "<tr><td> Authentication  </td><td> "
								+ TextUtils.htmlEncode(splittedSourceTable[i + 14]) + "</td></tr>";
					}
					casterInfo += "<tr><td> Fee   </td><td>"
							+ TextUtils.htmlEncode(splittedSourceTable[i + 15]) + "</td></tr>";
					casterInfo += "<tr><td> Bitrate  </td><td>"
							+ TextUtils.htmlEncode(splittedSourceTable[i + 16]) + " bits/s </td></tr>";
					// At most one entry is rendered.
					break;
				}
			}
		} catch (Exception e) {
		}

		// This runs after a match, no match or a caught exception. With no match, the result is an
		// empty table.
		casterInfo += "</table></body></html>";
		return casterInfo;
	}
}
