/*
 * Presents a file-picking dialog built entirely in code: a format spinner, a list of the current
 * directory's entries and a label holding the chosen path. onCreateDialog opens at the directory
 * returned by cdat.getLastDirectory, and getSubDirectories fills directoryList, which the inner
 * DirectoryDisplay adapter renders with an icon per entry kind. Each tap goes through onItemClick,
 * which moves currentDirectory, rebuilds the list and adapter, writes a path into currentPath and
 * saves the directory back through cdat. On OK, onClick hands the label text and the spinner
 * position to the listener set with setFileLoadListener. Static helpers split and test file names.
 */
package com.syrorio.gispoint.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrorio.gispoint.R;
import com.syrorio.gispoint.common.CommonDatas;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileLoadDialog extends DialogFragment implements
        DialogInterface.OnClickListener, AdapterView.OnItemClickListener {

    Spinner fileTypeSpinner;
    private EditText fileName;
    private ListView directoryView;
    private TextView currentPath;
    /**
     * Entries shown in the list; replaced as a whole on each navigation, and read by position both
     * in onItemClick and in DirectoryDisplay.getView.
     */
    private ArrayList<File> directoryList;
    /**
     * Directory whose entries are listed; a tap on a file leaves it unchanged.
     */
    private File currentDirectory;

    private OnFileLoadDialogListener listener;

    CommonDatas cdat = new CommonDatas();

    /**
     * Name of the pseudo-entry that getSubDirectories puts first to stand for the parent
     * directory; it is a relative File, so it is recognized by its name rather than by
     * isDirectory.
     */
    final String PARENT = "◀";

    public static enum Mode {
        DirectorySelector, FileSelector
    };

    public static FileLoadDialog newInstance() {
        FileLoadDialog frag = new FileLoadDialog();

        return frag;
    }

    /**
     * name receives the text of currentPath, which may be a directory or a file path, and filetype
     * the zero-based position picked in the spinner, whose entries come from
     * R.array.load_fileformat.
     */
    public interface OnFileLoadDialogListener {
        void onCanLoad(String name, int filetype);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

        File item = null;
        String path = null;
        if (pos >= 0 || pos < directoryList.size()) {

            item = directoryList.get(pos);
            String name = item.getName();
            // The full-string regex match treats exactly "/storage/emulated/0" as the top level.
            // There, the parent entry and files leave currentDirectory unchanged, and a folder
            // becomes currentDirectory.
            if (!currentDirectory.getAbsolutePath()
                    .matches("/storage/emulated/0")) {
                // The parent entry is matched by name only; getParentFile then steps up one level,
                // e.g. /storage/emulated/0/Download becomes /storage/emulated/0.
                if (name.equals(PARENT)) {   //上の階層へ
                    currentDirectory = currentDirectory.getParentFile();
                    path = currentDirectory.getAbsolutePath();
                } else if(item.isDirectory()){   //ディレクトリ選択
                    currentDirectory = item;
                    path = currentDirectory.getAbsolutePath();
                }else{                           //ファイル選択
                    // A file tap keeps currentDirectory, so the list below is rebuilt for the same
                    // folder and the label shows the file's full path, which OK then returns.
                    path =  directoryList.get(pos).getAbsoluteFile().toString();
                }
                // A new adapter is built because DirectoryDisplay.getView reads the directoryList
                // field, so the field and the adapter's content must be swapped together.
                directoryList = getSubDirectories(currentDirectory);
                DirectoryDisplay displayFormatter;
                displayFormatter = new DirectoryDisplay(getActivity(),directoryList);
                directoryView.setAdapter(displayFormatter);
            } else {
                if (!name.equals(PARENT) && item.isDirectory()) {
                    currentDirectory = item;
                }
                directoryList = getSubDirectories(currentDirectory);
                DirectoryDisplay displayFormatter;
                displayFormatter = new DirectoryDisplay(getActivity(),directoryList);
                directoryView.setAdapter(displayFormatter);

                // At the top level the label always shows the directory, so a file tapped there is
                // not what OK returns.
                path = currentDirectory.getAbsolutePath();
            }
            currentPath.setText(path);

            // Saving here lets onCreateDialog, which reads getLastDirectory, start in the last
            // directory visited.
            cdat.setLastDirectory(currentDirectory.getPath());

        }

    }
    /**
     * Without a listener, onClick neither reports the choice nor calls dismiss.
     */
    public void setFileLoadListener(OnFileLoadDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LinearLayout.LayoutParams lp;

        directoryList = new ArrayList<File>();

        // まずはレイアウトを作っていきます。すべてコードで記述
        // 全体を囲む1番上のLinearLayoutを作成
        lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(lp);
        //
        // 選択ファイル種類のレイアウト
        lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
        LinearLayout line1 = new LinearLayout(getActivity());
        line1.setOrientation(LinearLayout.HORIZONTAL);
        line1.setLayoutParams(lp);
        root.addView(line1);
        // ファイル判別のスピナー
        fileTypeSpinner = new Spinner(getActivity());
        // The spinner position, not its text, is what onCanLoad receives, so the order of
        // R.array.load_fileformat defines the filetype numbers.
        String[] mFileFormatArray = getResources().getStringArray(
                R.array.load_fileformat);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, mFileFormatArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fileTypeSpinner.setAdapter(adapter);
        line1.addView(fileTypeSpinner);
        // 選択ファイル種類の下に水平方向の区切り線を入れます
        View horizDevider1 = new View(getActivity());
        horizDevider1.setBackgroundColor(Color.rgb(217, 217, 217));
        root.addView(horizDevider1, new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 2));

        // ディレクトリ選択のレイアウト
        currentDirectory = new File(cdat.getLastDirectory());
        directoryList = getSubDirectories(currentDirectory);
        DirectoryDisplay displayFormat = new DirectoryDisplay(getActivity(), directoryList);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);
        // List height is 40 percent of the screen height in pixels, e.g. 1920 px gives 768; the
        // weight of 1.0 lets it take the spare space in root.
        int h = (int) (displaymetrics.heightPixels * 0.4);

        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h, 1.0f);
        directoryView = new ListView(getActivity());
        directoryView.setLayoutParams(lp);
        directoryView.setAdapter(displayFormat);
        directoryView.setOnItemClickListener(this);
        root.addView(directoryView);

        // ディレクトリ選択の下に水平方向の区切り線を入れます
        View horizDevider2 = new View(getActivity());
        horizDevider2.setBackgroundColor(Color.rgb(217, 217, 217));
        root.addView(horizDevider2, new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 2));

        // 水平方向に空を作ります
        View horizDeviderSpace1 = new View(getActivity());
        // Blank gap of 60 raw pixels, not density-scaled, so it looks smaller on denser screens.
        root.addView(horizDeviderSpace1, new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 60));

        // 選択ディレクトリ表示のレイアウト
        lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
        LinearLayout line3 = new LinearLayout(getActivity());
        line3.setOrientation(LinearLayout.HORIZONTAL);
        line3.setLayoutParams(lp);
        root.addView(line3);
        // 現ディレクトリ選択のタイトル
        TextView home = new TextView(getActivity());
        home.setText(" " + getString(R.string.file_current) + "  ");
        home.setTypeface(Typeface.DEFAULT_BOLD);
        line3.addView(home);
        // 現在のディレクトリ
        currentPath = new TextView(getActivity());
        // Unlike onItemClick, which writes paths without a trailing slash, this initial text ends
        // in a slash, so pressing OK before any tap returns the saved directory followed by /.
        currentPath.setText(cdat.getLastDirectory() + "/");
        currentPath.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        currentPath.setTextSize(12);
        line3.addView(currentPath);

        // 現ディレクトリ選択の下に水平方向の区切り線を入れます
        View horizDevider3 = new View(getActivity());
        horizDevider3.setBackgroundColor(Color.rgb(217, 217, 217));
        root.addView(horizDevider3, new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 2));

        // 本体はAlertDialogで、これに先ほど作成したレイアウトを渡す
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(root)
                .setTitle(R.string.file_load_dialog)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, this);
        return builder.create();
     }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (listener != null) {

            switch (which) {

                case DialogInterface.BUTTON_POSITIVE:
                    // The path is read back from the label, not from currentDirectory, so it is a
                    // file path only if the last tap was on a file below the top level.
                    String filepath = currentPath.getText().toString();
                    int filetype = fileTypeSpinner.getSelectedItemPosition();
                    listener.onCanLoad(filepath, filetype);

                    dismiss();
                    break;
            }
            // Also reached for the negative button, so Cancel closes the dialog without calling
            // the listener.
            dismiss();
        }
    }


    /**
     * Resolves fileName against the path directory and reports whether that entry exists, whether
     * it is a file or a directory.
     */
    public static boolean FileExists(String path, String fileName) {
        File fPath = new File(path, fileName);
        return (fPath.exists());
    }

    // 拡張子を除いたものを出力する関数
    public static String NameNoExtension(String fileName) {
        String[] separated = null;
        String name = null;
        if (!fileName.contains(".")) {
            name = fileName;
        } else {
            // The lookahead needs at least one non-dot character after the dot, so "a.b.kml" gives
            // "a.b", ".kml" gives an empty name and "a." matches nothing and comes back whole.
            separated = fileName.split("\\.(?=[^\\.]+$)");
            name = separated[0];
        }
        return name;
    }

    // 拡張子を出力する関数
    public static String Extension(String fileName) {
        String[] separated = null;
        String exte = "";
        if (fileName.contains(".")) {
            // Split at the last dot, so "a.b.kml" gives "kml" and "a." gives "".
            separated = fileName.split("\\.(?=[^\\.]*$)", -1);
            // Limit -1 keeps the trailing empty piece, so separated[1] exists even for a name
            // ending in a dot.
            exte = separated[1];
        }
        return exte;
    }

    /**
     * \W matches any character outside letters, digits and underscore, so "map_1.kml" gives true
     * and "my map.kml" false; a dot inside the base name, as in "a.b.kml", also gives false, and
     * an empty base name gives true.
     */
    public static boolean IsAlphaNumeric(String fileName) {
        String name = NameNoExtension(fileName);
        return !name.matches(".*\\W{1,}.*");
    }


    /**
     * Adapter that reads directoryList by position and sets each row's text and left icon by entry
     * kind.
     */
    private class DirectoryDisplay extends ArrayAdapter<File> {
        public DirectoryDisplay(Context context, List<File> displayContent) {
            super(context, android.R.layout.simple_list_item_1, displayContent);
           }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = super.getView(position, convertView, parent);
            // simple_list_item_1 makes each row a single TextView, so the cast holds.
            TextView textview = (TextView) view;

            // Directories and the ◀ entry take this branch whenever isFile is false for them, and
            // get the folder icon with their name.
            if (directoryList.get(position) != null & !directoryList.get(position).isFile()) {
                textview.setText(directoryList.get(position).getName());
                Drawable dr = getActivity().getResources().getDrawable(R.drawable.ic_file_open);
                textview.setCompoundDrawablesWithIntrinsicBounds(dr , null, null,null);
            }else if(directoryList.get(position).isFile()){
                String name = directoryList.get(position).getName();
                // 名前が3文字未満なら拡張子なしとして扱う
                String ext = name.length() >= 3 ? name.substring(name.length() - 3, name.length()) : "";
                int extType = -1;
                // Only the last three characters are compared, case-sensitively, so "data.json"
                // maps to 3 through "son", while "MAP.KML" or any other ending falls to the
                // default file icon.
                switch (ext) {
                    case "kml":
                        extType = 0;
                        break;
                    case "dxf":
                        extType = 1;
                        break;
                    case "csv":
                        extType = 2;
                        break;
                    case "son":
                        extType = 3;
                        break;
                }
                switch (extType) {
                    case 0:
                        textview.setText(directoryList.get(position).getName());
                        Drawable drk = getActivity().getResources().getDrawable(R.drawable.ic_kml_file);
                        textview.setCompoundDrawablesWithIntrinsicBounds(drk, null, null, null);
                        break;
                    case 1:
                        textview.setText(directoryList.get(position).getName());
                        Drawable drd = getActivity().getResources().getDrawable(R.drawable.ic_dxf_file);
                        textview.setCompoundDrawablesWithIntrinsicBounds(drd , null, null,null);
                        break;
                    case 2:
                        textview.setText(directoryList.get(position).getName());
                        Drawable drc = getActivity().getResources().getDrawable(R.drawable.ic_csv_file);
                        textview.setCompoundDrawablesWithIntrinsicBounds(drc , null, null,null);
                        break;
                    case 3:
                        textview.setText(directoryList.get(position).getName());
                        Drawable drj = getActivity().getResources().getDrawable(R.drawable.ic_json_file);
                        textview.setCompoundDrawablesWithIntrinsicBounds(drj, null, null, null);
                        break;
                    default:
                        textview.setText(directoryList.get(position).getName());
                        Drawable drdf = getActivity().getResources().getDrawable(R.drawable.ic_file);
                        textview.setCompoundDrawablesWithIntrinsicBounds(drdf, null, null, null);
                        break;
                }
            }

            return textview;
        }
    }

    /**
     * Despite the name, files are listed too; hidden entries are skipped and the order is whatever
     * listFiles returns. The ◀ entry comes first whenever the directory has a parent, so the
     * filesystem root gets none.
     */
    private ArrayList<File> getSubDirectories(File file) {
        ArrayList<File> directories = new ArrayList<File>();
        File[] listing = file.listFiles();
        if (file.getParent() != null) {
            directories.add(new File(PARENT));
        }
        // listFiles gives null when the path is not a readable directory, leaving at most the
        // parent entry in the list.
        if (listing != null) {
            for (File f : listing) {
                if (!f.isHidden()) {
                    directories.add(f);
                }
            }
        }

        return directories;
    }
}
