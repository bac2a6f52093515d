/*
 * Builds a license code of up to 24 characters from the phone's device id and checks a supplied
 * code against it. Both public methods read the id through TelephonyManager and cut sixteen fixed
 * slices of one or two digits from it. Each slice goes through one of the private lookup tables,
 * and the results are appended in a fixed order. checkLicense reports whether a given string
 * equals that code, and retLicense returns the code itself. The two build it with identical steps,
 * so any change to positions, order or tables must be made in both, or a code from retLicense will
 * no longer pass checkLicense.
 */
package com.syrorio.gispoint.common;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.syrorio.gispoint.R;

/**
 * Has no fields, so every call recomputes the code from the id and any instance gives the same
 * answers.
 */
public class LicenseLab {

	/**
	 * Returns true only when vlicense equals the code rebuilt from this device's id and that code
	 * is non-empty. The comparison is case-sensitive because String.equals is. ma supplies both
	 * the system service and the string resource for the message. vlicense must be non-null: the
	 * equals call sits outside the try, so a null throws NullPointerException to the caller.
	 */
	public boolean checkLicense(String vlicense, Activity ma) {
		boolean ret = false;
		// license grows only by appends inside the try. If the first step throws, it stays empty,
		// and the check at the end treats that as a failure.
		String license = "";
		try {
			int ID;
			// getSystemService returns Object, so the cast depends on TELEPHONY_SERVICE yielding a
			// TelephonyManager.
			TelephonyManager telephonyManager = (TelephonyManager) ma.getSystemService(Context.TELEPHONY_SERVICE);
			// If getDeviceId returns null, the length call below throws NullPointerException. The
			// empty catch absorbs it, which leaves license empty and the result false.
			String identifire = telephonyManager.getDeviceId();
			// An empty id leaves nothing to derive from, so the user gets a short toast and the
			// method stops the app instead of returning.
			if (identifire.length() < 1 || identifire.isEmpty()) {
				Toast.makeText(ma,
						ma.getString(R.string.imei_not_supported), Toast.LENGTH_SHORT)
						.show();
				// System.exit(0) ends the whole process, so checkLicense never returns a value for
				// an empty id.
				System.exit(0);
			}
			// Each step maps the digits at fixed positions of the device id
			// to license characters
			ID = Integer.valueOf(identifire.substring(13, 15));
			license = license + encode1(ID);

			// With the example id, indices 8 and 9 give "89", which is the input to encode2.
			ID = Integer.valueOf(identifire.substring(8, 10));
			license = license + encode2(ID);

			// Single-digit slices like this one ("1" in the example) go to tables that only have
			// cases 0 to 9.
			ID = Integer.valueOf(identifire.substring(1, 2));
			license = license + encode3(ID);

			ID = Integer.valueOf(identifire.substring(10, 11));
			license = license + encode4(ID);

			// Indices 4 and 5 feed encode5 here, and index 5 alone is read again on the next step,
			// so one digit shapes several characters.
			ID = Integer.valueOf(identifire.substring(4, 6));
			license = license + encode5(ID);

			ID = Integer.valueOf(identifire.substring(3, 4));
			license = license + encode6(ID);

			ID = Integer.valueOf(identifire.substring(5, 6));
			license = license + encode7(ID);

			ID = Integer.valueOf(identifire.substring(2, 4));
			license = license + encode1(ID);

			ID = Integer.valueOf(identifire.substring(7, 9));
			license = license + encode5(ID);

			ID = Integer.valueOf(identifire.substring(7, 8));
			license = license + encode10(ID);

			ID = Integer.valueOf(identifire.substring(2, 4));
			license = license + encode2(ID);

			// Integer.valueOf throws NumberFormatException for any non-digit character in a slice.
			// The catch swallows it, and license keeps only the characters appended before the
			// failing step.
			ID = Integer.valueOf(identifire.substring(4, 5));
			license = license + encode12(ID);

			ID = Integer.valueOf(identifire.substring(5, 7));
			license = license + encode1(ID);

			ID = Integer.valueOf(identifire.substring(2, 3));
			license = license + encode14(ID);

			ID = Integer.valueOf(identifire.substring(13, 14));
			license = license + encode15(ID);

			// This is the last of sixteen steps. When every lookup hits a case, license has
			// 2+2+1+1+2+1+1+2+2+1+2+1+2+1+1+2 = 24 characters.
			ID = Integer.valueOf(identifire.substring(9, 11));
			license = license + encode5(ID);
		} catch (Exception e) {
		}


		// Both conditions must hold. An empty license, from an unreadable or too-short id, fails
		// even against an empty vlicense. If a later step threw, license holds only the prefix
		// built before it and is compared as it stands.
		if (!license.isEmpty() && vlicense.equals(license)) {
			ret = true;
		}

		return ret;
	}

    /**
     * Builds the same code as checkLicense, step for step, and returns it instead of comparing it.
     * It gives the same toast and process exit on an empty id.
     */
    public String retLicense(Activity ma) {
        String license = "";
        try {
            int ID;
            TelephonyManager telephonyManager = (TelephonyManager) ma.getSystemService(Context.TELEPHONY_SERVICE);
            // A null id fails on the length call below, and the catch turns that into an empty
            // return value.
            String identifire = telephonyManager.getDeviceId();
            if (identifire.length() < 1 || identifire.isEmpty()) {
                Toast.makeText(ma,
                        ma.getString(R.string.imei_not_supported), Toast.LENGTH_SHORT)
                        .show();
                System.exit(0);
            }
            // Each step maps the digits at fixed positions of the device id
            // to license characters
            ID = Integer.valueOf(identifire.substring(13, 15));
            license = license + encode1(ID);

            ID = Integer.valueOf(identifire.substring(8, 10));
            license = license + encode2(ID);

            ID = Integer.valueOf(identifire.substring(1, 2));
            license = license + encode3(ID);

            ID = Integer.valueOf(identifire.substring(10, 11));
            license = license + encode4(ID);

            ID = Integer.valueOf(identifire.substring(4, 6));
            license = license + encode5(ID);

            ID = Integer.valueOf(identifire.substring(3, 4));
            license = license + encode6(ID);

            ID = Integer.valueOf(identifire.substring(5, 6));
            license = license + encode7(ID);

            ID = Integer.valueOf(identifire.substring(2, 4));
            license = license + encode1(ID);

            ID = Integer.valueOf(identifire.substring(7, 9));
            license = license + encode5(ID);

            ID = Integer.valueOf(identifire.substring(7, 8));
            license = license + encode10(ID);

            ID = Integer.valueOf(identifire.substring(2, 4));
            license = license + encode2(ID);

            ID = Integer.valueOf(identifire.substring(4, 5));
            license = license + encode12(ID);

            ID = Integer.valueOf(identifire.substring(5, 7));
            license = license + encode1(ID);

            ID = Integer.valueOf(identifire.substring(2, 3));
            license = license + encode14(ID);

            ID = Integer.valueOf(identifire.substring(13, 14));
            license = license + encode15(ID);

            ID = Integer.valueOf(identifire.substring(9, 11));
            // With the example id "012345678901234", this last slice is "90", which is passed to
            // encode5.
            license = license + encode5(ID);
        } catch (Exception e) {
        }

        // Callers get "" when the first step fails, or a shorter prefix when a later step fails,
        // so they should check the length before relying on it.
        return license;
    }
	/**
	 * Maps 0 to 99 to a two-character entry, and any other input falls to default and yields "".
	 * Two-digit slices always parse into 0 to 99, so for them a case always matches. Entries are
	 * not all distinct: 17 and 48 share one, so two ids can yield the same characters here.
	 */
	private String encode1(int input) {
		String result = "";
		switch (input) {
		case 0:
			result = "Hp";
			break;
		case 1:
			result = "Iu";
			break;
		case 2:
			result = "S1";
			break;
		case 3:
			result = "A2";
			break;
		case 4:
			result = "E3";
			break;
		case 5:
			result = "M3";
			break;
		case 6:
			result = "Nn";
			break;
		case 7:
			result = "pT";
			break;
		case 8:
			result = "Uq";
			break;
		case 9:
			result = "9R";
			break;
		case 10:
			result = "X6";

			break;
		case 11:
			result = "Q1";
			break;
		case 12:
			result = "YE";
			break;
		case 13:
			result = "iU";
			break;
		case 14:
			result = "Xl";
			break;
		case 15:
			result = "Ql";
			break;
		case 16:
			result = "Yt";
			break;
		case 17:
			result = "iY";
			break;
		case 18:
			result = "Xa";
			break;
		case 19:
			result = "tZ";
			break;
		case 20:
			result = "Cl";
			break;
		case 21:
			result = "Wl";
			break;
		case 22:
			result = "rU";
			break;
		case 23:
			result = "Vn";
			break;
		case 24:
			result = "Tr";
			break;
		case 25:
			result = "zl";
			break;
		case 26:
			result = "jE";
			break;
		case 27:
			result = "iW";
			break;
		case 28:
			result = "WB";
			break;
		case 29:
			result = "fe";
			break;
		case 30:
			result = "Jd";
			break;
		case 31:
			result = "Ei";
			break;
		case 32:
			result = "Aq";
			break;
		case 33:
			result = "Ws";
			break;
		case 34:
			result = "Cy";
			break;
		case 35:
			result = "At";
			break;
		case 36:
			result = "kh";
			break;
		case 37:
			result = "bR";
			break;
		case 38:
			result = "Rb";
			break;
		case 39:
			result = "hY";
			break;
		case 40:
			result = "II";
			break;
		case 41:
			result = "UU";
			break;
		case 42:
			result = "Wq";
			break;
		case 43:
			result = "Za";
			break;
		case 44:
			result = "KR";
			break;
		case 45:
			result = "Lo";
			break;
		case 46:
			result = "Oo";
			break;
		case 47:
			result = "Gu";
			break;
		case 48:
			result = "iY";
			break;
		case 49:
			result = "To";
			break;
		case 50:
			result = "Cc";
			break;
		case 51:
			result = "vB";
			break;
		case 52:
			result = "zx";
			break;
		case 53:
			result = "Lp";
			break;
		case 54:
			result = "sa";
			break;
		case 55:
			result = "zP";
			break;
		case 56:
			result = "rG";
			break;
		case 57:
			result = "tK";
			break;
		case 58:
			result = "Kc";
			break;
		case 59:
			result = "pC";
			break;
		case 60:
			result = "64";
			break;
		case 61:
			result = "1Y";
			break;
		case 62:
			result = "Qq";
			break;
		case 63:
			result = "gX";
			break;
		case 64:
			result = "2U";
			break;
		case 65:
			result = "44";
			break;
		case 66:
			result = "5Y";
			break;
		case 67:
			result = "zY";
			break;
		case 68:
			result = "qc";
			break;
		case 69:
			result = "iO";
			break;
		case 70:
			result = "p9";
			break;
		case 71:
			result = "9y";
			break;
		case 72:
			result = "A4";
			break;
		case 73:
			result = "A5";
			break;
		case 74:
			result = "B4";
			break;
		case 75:
			result = "CA";
			break;
		case 76:
			result = "O7";
			break;
		case 77:
			result = "Hh";
			break;
		case 78:
			result = "B1";
			break;
		case 79:
			result = "G5";
			break;
		case 80:
			result = "mR";
			break;
		case 81:
			result = "40";
			break;
		case 82:
			result = "23";
			break;
		case 83:
			result = "10";
			break;
		case 84:
			result = "56";
			break;
		case 85:
			result = "C6";
			break;
		case 86:
			result = "U2";
			break;
		case 87:
			result = "Ty";
			break;
		case 88:
			result = "kJ";
			break;
		case 89:
			result = "Jm";
			break;
		case 90:
			result = "yF";
			break;
		case 91:
			result = "Fs";
			break;
		case 92:
			result = "54";
			break;
		case 93:
			result = "uU";
			break;
		case 94:
			result = "Ee";
			break;
		case 95:
			result = "Qa";
			break;
		case 96:
			result = "Ut";
			break;
		case 97:
			result = "Sq";
			break;
		case 98:
			result = "SS";
			break;
		case 99:
			result = "Nz";
			break;
		// Leaving result as "" means the caller appends nothing, which shortens the final code
		// instead of failing.
		default:
			break;
		}
		return result;
	}

	/**
	 * Works like encode1 with its own table and the same 0 to 99 range. Inputs 32 and 83 share an
	 * entry, so the output here cannot always tell those two slices apart.
	 */
	private String encode2(int input) {
		String result = "";
		switch (input) {
		case 0:
			result = "Na";
			break;
		case 1:
			result = "Ti";
			break;
		case 2:
			result = "4Y";
			break;
		case 3:
			result = "r3";
			break;
		case 4:
			result = "wQ";
			break;
		case 5:
			result = "aZ";
			break;
		case 6:
			result = "bB";
			break;
		case 7:
			result = "iI";
			break;
		case 8:
			result = "Kl";
			break;
		case 9:
			result = "la";
			break;
		case 10:
			result = "kw";
			break;
		case 11:
			result = "Fo";
			break;
		case 12:
			result = "rB";
			break;
		case 13:
			result = "t1";
			break;
		case 14:
			result = "a2";
			break;
		case 15:
			result = "z3";
			break;
		case 16:
			result = "N4";
			break;
		case 17:
			result = "P3";
			break;
		case 18:
			result = "l3";
			break;
		case 19:
			result = "m9";
			break;
		case 20:
			result = "Ju";
			break;
		case 21:
			result = "mA";
			break;
		case 22:
			result = "Tu";
			break;
		case 23:
			result = "rk";
			break;
		case 24:
			result = "iY";
			break;
		case 25:
			result = "eS";
			break;
		case 26:
			result = "on";
			break;
		case 27:
			result = "sU";
			break;
		case 28:
			result = "za";
			break;
		case 29:
			result = "De";
			break;
		case 30:
			result = "kY";
			break;
		case 31:
			result = "ay";
			break;
		case 32:
			result = "sI";
			break;
		case 33:
			result = "qG";
			break;
		case 34:
			result = "Mx";
			break;
		case 35:
			result = "Gm";
			break;
		case 36:
			result = "tk";
			break;
		case 37:
			result = "gM";
			break;
		case 38:
			result = "yC";
			break;
		case 39:
			result = "FF";
			break;
		case 40:
			result = "VB";
			break;
		case 41:
			result = "CZ";
			break;
		case 42:
			result = "AD";
			break;
		case 43:
			result = "OP";
			break;
		case 44:
			result = "UI";
			break;
		case 45:
			result = "MJ";
			break;
		case 46:
			result = "VG";
			break;
		case 47:
			result = "65";
			break;
		case 48:
			result = "1O";
			break;
		case 49:
			result = "O2";
			break;
		case 50:
			result = "O9";
			break;
		case 51:
			result = "9T";
			break;
		case 52:
			result = "C2";
			break;
		case 53:
			result = "Du";
			break;
		case 54:
			result = "Bi";
			break;
		case 55:
			result = "sT";
			break;
		case 56:
			result = "Nu";
			break;
		case 57:
			result = "cM";
			break;
		case 58:
			result = "Lv";
			break;
		case 59:
			result = "ln";
			break;
		case 60:
			result = "g1";
			break;
		case 61:
			result = "27";
			break;
		case 62:
			result = "84";
			break;
		case 63:
			result = "67";
			break;
		case 64:
			result = "90";
			break;
		case 65:
			result = "14";
			break;
		case 66:
			result = "az";
			break;
		case 67:
			result = "Vv";
			break;
		case 68:
			result = "Ad";
			break;
		case 69:
			result = "NA";
			break;
		case 70:
			result = "TA";
			break;
		case 71:
			result = "PU";
			break;
		case 72:
			result = "KA";
			break;
		case 73:
			result = "DA";
			break;
		case 74:
			result = "ST";
			break;
		case 75:
			result = "Ro";
			break;
		case 76:
			result = "Se";
			break;
		case 77:
			result = "Fa";
			break;
		case 78:
			result = "Oz";
			break;
		case 79:
			result = "Le";
			break;
		case 80:
			result = "rC";
			break;
		case 81:
			result = "ad";
			break;
		case 82:
			result = "Do";
			break;
		case 83:
			result = "sI";
			break;
		case 84:
			result = "Yu";
			break;
		case 85:
			result = "hH";
			break;
		case 86:
			result = "Kw";
			break;
		case 87:
			result = "Wh";
			break;
		case 88:
			result = "yO";
			break;
		case 89:
			result = "Uu";
			break;
		case 90:
			result = "Sm";
			break;
		case 91:
			result = "VE";
			break;
		case 92:
			result = "TG";
			break;
		case 93:
			result = "CA";
			break;
		case 94:
			result = "Ce";
			break;
		case 95:
			result = "Me";
			break;
		case 96:
			result = "II";
			break;
		case 97:
			result = "HY";
			break;
		case 98:
			result = "QW";
			break;
		case 99:
			result = "Ss";
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Maps one digit to one character, and any value outside 0 to 9 yields "". Inputs 1, 2 and 5
	 * share an entry, as do 3 and 4, so several ids give the same character at this position.
	 */
	private String encode3(int input) {
		String result = "";
		switch (input) {
		case 0:
			result = "Y";
			break;
		case 1:
			result = "A";
			break;
		case 2:
			result = "A";
			break;
		case 3:
			result = "L";
			break;
		case 4:
			result = "L";
			break;
		case 5:
			result = "A";
			break;
		case 6:
			result = "H";
			break;
		case 7:
			result = "O";
			break;
		case 8:
			result = "N";
			break;
		case 9:
			result = "E";
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Maps one digit to one character, with 0 and 1, 2 and 5, and 3 and 4 sharing entries.
	 * encode10 uses exactly the same mapping, so the two tables must change together if they are
	 * to stay equal.
	 */
	private String encode4(int input) {
		String result = "";
		switch (input) {
		case 0:
			result = "1";
			break;
		case 1:
			result = "1";
			break;
		case 2:
			result = "4";
			break;
		case 3:
			result = "3";
			break;
		case 4:
			result = "3";
			break;
		case 5:
			result = "4";
			break;
		case 6:
			result = "6";
			break;
		case 7:
			result = "2";
			break;
		case 8:
			result = "5";
			break;
		case 9:
			result = "7";
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Two-character table for 0 to 99, used three times in each builder on different slices
	 * (indices 4–5, 7–8 and 9–10). Several inputs share entries: 7 and 24, 14 and 40, 18 and 86,
	 * 25 and 26, and 30 and 84.
	 */
	private String encode5(int input) {
		String result = "";
		switch (input) {
		case 0:
			result = "yt";
			break;
		case 1:
			result = "Ed";
			break;
		case 2:
			result = "nB";
			break;
		case 3:
			result = "24";
			break;
		case 4:
			result = "Af";
			break;
		case 5:
			result = "Et";
			break;
		case 6:
			result = "Al";
			break;
		case 7:
			result = "la";
			break;
		case 8:
			result = "Hu";
			break;
		case 9:
			result = "eK";
			break;
		case 10:
			result = "Be";
			break;
		case 11:
			result = "Ra";
			break;
		case 12:
			result = "47";
			break;
		case 13:
			result = "Rx";
			break;
		case 14:
			result = "Qa";
			break;
		case 15:
			result = "Aa";
			break;
		case 16:
			result = "Nt";
			break;
		case 17:
			result = "Vn";
			break;
		case 18:
			result = "Ku";
			break;
		case 19:
			result = "sa";
			break;
		case 20:
			result = "bm";
			break;
		case 21:
			result = "De";
			break;
		case 22:
			result = "uT";
			break;
		case 23:
			result = "cH";
			break;
		case 24:
			result = "la";
			break;
		case 25:
			result = "ND";
			break;
		case 26:
			result = "ND";
			break;
		case 27:
			result = "HI";
			break;
		case 28:
			result = "IH";
			break;
		case 29:
			result = "AE";
			break;
		case 30:
			result = "re";
			break;
		case 31:
			result = "nS";
			break;
		case 32:
			result = "iM";
			break;
		case 33:
			result = "Se";
			break;
		case 34:
			result = "Yh";
			break;
		case 35:
			result = "uB";
			break;
		case 36:
			result = "Oh";
			break;
		case 37:
			result = "bO";
			break;
		case 38:
			result = "Tg";
			break;
		case 39:
			result = "Zz";
			break;
		case 40:
			result = "Qa";
			break;
		case 41:
			result = "Uz";
			break;
		case 42:
			result = "pl";
			break;
		case 43:
			result = "lL";
			break;
		case 44:
			result = "11";
			break;
		case 45:
			result = "12";
			break;
		case 46:
			result = "15";
			break;
		case 47:
			result = "43";
			break;
		case 48:
			result = "70";
			break;
		case 49:
			result = "08";
			break;
		case 50:
			result = "74";
			break;
		case 51:
			result = "v7";
			break;
		case 52:
			result = "zT";
			break;
		case 53:
			result = "uF";
			break;
		case 54:
			result = "26";
			break;
		case 55:
			result = "65";
			break;
		case 56:
			result = "TT";
			break;
		case 57:
			result = "UY";
			break;
		case 58:
			result = "UI";
			break;
		case 59:
			result = "pP";
			break;
		case 60:
			result = "yg";
			break;
		case 61:
			result = "aa";
			break;
		case 62:
			result = "bc";
			break;
		case 63:
			result = "cc";
			break;
		case 64:
			result = "dd";
			break;
		case 65:
			result = "er";
			break;
		case 66:
			result = "tt";
			break;
		case 67:
			result = "jj";
			break;
		case 68:
			result = "pp";
			break;
		case 69:
			result = "vv";
			break;
		case 70:
			result = "nn";
			break;
		case 71:
			result = "mm";
			break;
		case 72:
			result = "xC";
			break;
		case 73:
			result = "bK";
			break;
		case 74:
			result = "98";
			break;
		case 75:
			result = "38";
			break;
		case 76:
			result = "55";
			break;
		case 77:
			result = "3i";
			break;
		case 78:
			result = "bi";
			break;
		case 79:
			result = "ta";
			break;
		case 80:
			result = "ne";
			break;
		case 81:
			result = "me";
			break;
		case 82:
			result = "ej";
			break;
		case 83:
			result = "Fa";
			break;
		case 84:
			result = "re";
			break;
		case 85:
			result = "GA";
			break;
		case 86:
			result = "Ku";
			break;
		case 87:
			result = "Ty";
			break;
		case 88:
			result = "kJ";
			break;
		case 89:
			result = "Ji";
			break;
		case 90:
			result = "It";
			break;
		case 91:
			result = "qa";
			break;
		case 92:
			result = "17";
			break;
		case 93:
			result = "bY";
			break;
		case 94:
			result = "mu";
			break;
		case 95:
			result = "OG";
			break;
		case 96:
			result = "UZ";
			break;
		case 97:
			result = "QI";
			break;
		case 98:
			result = "Dr";
			break;
		case 99:
			result = "oY";
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Applied to the digit at index 3. All ten entries differ, so this character alone identifies
	 * that digit, with case mattering because the comparison in checkLicense is case-sensitive.
	 */
	private String encode6(int input) {
		String result = "";
		switch (input) {
		case 0:
			result = "U";
			break;
		case 1:
			result = "2";
			break;
		case 2:
			result = "T";
			break;
		case 3:
			result = "R";
			break;
		case 4:
			result = "C";
			break;
		case 5:
			result = "m";
			break;
		case 6:
			result = "J";
			break;
		case 7:
			result = "9";
			break;
		case 8:
			result = "I";
			break;
		case 9:
			result = "P";
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Applied to the digit at index 5. Its ten entries are all different, and any value outside 0
	 * to 9 returns "".
	 */
	private String encode7(int input) {
		String result = "";
		switch (input) {
		case 0:
			result = "L";
			break;
		case 1:
			result = "q";
			break;
		case 2:
			result = "Q";
			break;
		case 3:
			result = "S";
			break;
		case 4:
			result = "b";
			break;
		case 5:
			result = "B";
			break;
		case 6:
			result = "O";
			break;
		case 7:
			result = "E";
			break;
		case 8:
			result = "e";
			break;
		case 9:
			result = "U";
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Applied to the digit at index 7, with the same digit-to-character mapping as encode4.
	 */
	private String encode10(int input) {
		String result = "";
		switch (input) {
		case 0:
			result = "1";
			break;
		case 1:
			result = "1";
			break;
		case 2:
			result = "4";
			break;
		case 3:
			result = "3";
			break;
		case 4:
			result = "3";
			break;
		case 5:
			result = "4";
			break;
		case 6:
			result = "6";
			break;
		case 7:
			result = "2";
			break;
		case 8:
			result = "5";
			break;
		case 9:
			result = "7";
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Applied to the digit at index 4. Its ten entries are distinct, and any input outside 0 to 9
	 * yields "".
	 */
	private String encode12(int input) {
		String result = "";
		switch (input) {
		case 0:
			result = "S";
			break;
		case 1:
			result = "Y";
			break;
		case 2:
			result = "u";
			break;
		case 3:
			result = "A";
			break;
		case 4:
			result = "G";
			break;
		case 5:
			result = "J";
			break;
		case 6:
			result = "M";
			break;
		case 7:
			result = "X";
			break;
		case 8:
			result = "e";
			break;
		case 9:
			result = "5";
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Applied to the digit at index 2, which also feeds the two-digit slice at indices 2–3. Its
	 * ten entries are distinct.
	 */
	private String encode14(int input) {
		String result = "";
		switch (input) {
		case 0:
			result = "9";
			break;
		case 1:
			result = "Z";
			break;
		case 2:
			result = "z";
			break;
		case 3:
			result = "P";
			break;
		case 4:
			result = "p";
			break;
		case 5:
			result = "K";
			break;
		case 6:
			result = "C";
			break;
		case 7:
			result = "h";
			break;
		case 8:
			result = "5";
			break;
		case 9:
			result = "H";
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Applied to the digit at index 13, which also sits in the first slice of each builder. Inputs
	 * 8 and 9 share an entry, so those two digits give the same final character.
	 */
	private String encode15(int input) {
		String result = "";
		switch (input) {
		case 0:
			result = "a";
			break;
		case 1:
			result = "2";
			break;
		case 2:
			result = "5";
			break;
		case 3:
			result = "G";
			break;
		case 4:
			result = "r";
			break;
		case 5:
			result = "b";
			break;
		case 6:
			result = "n";
			break;
		case 7:
			result = "V";
			break;
		case 8:
			result = "1";
			break;
		case 9:
			result = "1";
			break;
		default:
			break;
		}
		return result;
	}
}
