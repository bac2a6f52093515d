/*
 * Shows a save-file dialog built entirely in code: a format spinner that sets the extension label,
 * a list of the current folder's entries, a current-path label and a file-name field.
 * onCreateDialog opens the list at the folder from commonDatas.getLastDirectory, and onItemClick
 * moves through folders while storing each new folder back through commonDatas. When OK is
 * pressed, onClick passes the folder's absolute path, the typed name and the extension label text
 * to the listener. setFileSaveListener must be called before a button is pressed, or onClick
 * reports nothing. The static helpers split and check file names for callers outside the dialog.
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
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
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

public class FileSaveDialog extends DialogFragment
    implements   DialogInterface.OnClickListener
    ,       AdapterView.OnItemClickListener {

    public static FileSaveDialog newInstance() {
        FileSaveDialog frag = new FileSaveDialog();
        return frag;
    }

    public enum Mode {
        DirectorySelector,
        FileSelector
    }

    /**
     * Name of the pseudo entry that getSubDirectories puts first; a File built from this name
     * makes getName() return it, which is how the parent row is recognised in onItemClick.
     */
    final String PARENT = "\u25C0";

    CommonDatas commonDatas = new CommonDatas();

    /**
     * Receives the chosen path, name and extension from onClick; stays null until
     * setFileSaveListener is called.
     */
    private OnFileSaveDialogListener listener;
    private ListView directoryView;
    private File currentDirectory;
    private EditText fileName;
    private TextView defaultExt = null;

    private TextView currentPath = null;

    /**
     * Shared between the list adapter and onItemClick: DirectoryDisplay.getView indexes this field
     * rather than its own items, so each new adapter must be built from the list just assigned
     * here.
     */
    private ArrayList<File> directoryList;
    /**
     * Stays false while the layout is being assembled; onCreateDialog sets it just before building
     * the AlertDialog.
     */
    private boolean dialogBuilt;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (pos >= 0 || pos < directoryList.size()) {
            File selected = directoryList.get(pos);
            String name = selected.getName();
            String path = currentDirectory.getAbsolutePath();

            // matches() needs the whole path of the browsed folder to equal this path. At that
            // folder, the parent row does not move up and files do not become the folder.
            if (!currentDirectory.getAbsolutePath().matches("/storage/emulated/0")) {
                if (name.equals(PARENT)) {
                    // getSubDirectories adds the parent row only when getParent() is non-null, so
                    // a parent folder exists here.
                    currentDirectory = currentDirectory.getParentFile();
                    path = currentDirectory.getAbsolutePath();
                }
                else {
                    // Anything but a folder is treated as a file, so currentDirectory stays
                    // where it is and the list is rebuilt for the same folder.
                    if (!selected.isDirectory()) {
                        path = directoryList.get(pos).getAbsoluteFile().toString();
                    }
                    else {
                        currentDirectory = selected;
                        path = currentDirectory.getAbsolutePath();
                    }
                }

                // Reassigning the field before creating the adapter keeps the field and the
                // adapter's items the same list.
                directoryList = getSubDirectories(currentDirectory);
                DirectoryDisplay displayFormatter = new DirectoryDisplay(getActivity(), directoryList);
                directoryView.setAdapter(displayFormatter);
                path = currentDirectory.getAbsolutePath();
            }
            else {
                // At that folder, choosing the parent row or a file leaves currentDirectory
                // unchanged and only refreshes the list.
                if (!name.equals(PARENT) && selected.isDirectory()) {
                    currentDirectory = selected;
                }
                directoryList = getSubDirectories(currentDirectory);
                DirectoryDisplay displayFormatter = new DirectoryDisplay(getActivity(), directoryList);
                directoryView.setAdapter(displayFormatter);
                path = currentDirectory.getAbsolutePath();
            }

            // Unlike the initial text set in onCreateDialog, this label carries no trailing slash.
            currentPath.setText(path);
            // onCreateDialog reads getLastDirectory from commonDatas to pick its starting folder.
            commonDatas.setLastDirectory(currentDirectory.getPath());
        }
   }

    /**
     * Must run before OK is pressed; onClick does nothing while the listener is null.
     */
    public void setFileSaveListener(OnFileSaveDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        directoryList = new ArrayList<File>();

        //////////////////////// ROOT ////////////////////////
        LinearLayout.LayoutParams rootLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(rootLayout);

        //////////////////////// FileFormat ////////////////////////
        LinearLayout.LayoutParams fileFormatLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        LinearLayout line1Layout = new LinearLayout(getActivity());
        line1Layout.setOrientation(LinearLayout.HORIZONTAL);
        line1Layout.setLayoutParams(fileFormatLayoutParams);
        root.addView(line1Layout);

        TextView line1Header = new TextView(getActivity());
        line1Header.setText(" " + getString(R.string.filesave_ext) + "  ");
        line1Header.setTypeface(Typeface.DEFAULT_BOLD);
        line1Layout.addView(line1Header);

        Spinner fileTypeSpinner = new Spinner(getActivity());
        // The switch in onItemSelected assumes this array's order: position 0 gives .kml, 1 .dxf,
        // 2 .csv, 3 .json; any position past 3 leaves the label unchanged.
        String mFileFormatArray[] = getResources().getStringArray(R.array.fileformat);
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, mFileFormatArray
                );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fileTypeSpinner.setAdapter(adapter);
        line1Layout.addView(fileTypeSpinner);
        fileTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0,
                                       View view, int position, long id) {
                // dialogBuilt is set to true only at the end of onCreateDialog. This keeps the spinner's
                // selection callback from touching defaultExt before the dialog is fully built.
                if (dialogBuilt) {
                    switch (position) {
                        case 0:
                            defaultExt.setText(".kml");
                            break;
                        case 1:
                            defaultExt.setText(".dxf");
                            break;
                        case 2:
                            defaultExt.setText(".csv");
                            break;
                        case 3:
                            defaultExt.setText(".json");
                            break;
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        //////////////////////// Horizontal Line ////////////////////////
        View horizDivider1 = new View(getActivity());
        horizDivider1.setBackgroundColor(Color.rgb(217, 217, 217));
        root.addView(horizDivider1,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                        , 2));


        //////////////////////// Directory View ////////////////////////
        currentDirectory = new File(commonDatas.getLastDirectory());
        directoryList = getSubDirectories(currentDirectory);
        DirectoryDisplay displayFormat = new DirectoryDisplay(getActivity(), directoryList);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The list takes 40% of the screen height, for example 768 px on a 1920 px display, and
        // weight 1 lets it take any spare height.
        int height = (int) (displaymetrics.heightPixels * .4);

        LinearLayout.LayoutParams line2Layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , height, 1);
        directoryView = new ListView(getActivity());
        directoryView.setLayoutParams(line2Layout);
        directoryView.setAdapter(displayFormat);
        directoryView.setOnItemClickListener(this);
        root.addView(directoryView);

        //////////////////////// Horizontal Line ////////////////////////
        View horizDivider2 = new View(getActivity());
        horizDivider2.setBackgroundColor(Color.rgb(217, 217, 217));
        root.addView(horizDivider2,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                        , 2));

        //////////////////////// Spacer ////////////////////////
        View horizDividerSpace1 = new View(getActivity());
        root.addView(horizDividerSpace1,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                        , 2));

        //////////////////////// Current Path ////////////////////////
        LinearLayout line3Layout = new LinearLayout(getActivity());
        line3Layout.setOrientation(LinearLayout.HORIZONTAL);
        line3Layout.setLayoutParams(rootLayout);
        root.addView(line3Layout);

        final TextView currentPathTitle = new TextView(getActivity());
        currentPathTitle.setText(" " + getString(R.string.file_save_dialog_current_path) + "  ");
        currentPathTitle.setTypeface(Typeface.DEFAULT_BOLD);
        line3Layout.addView(currentPathTitle);

        currentPath = new TextView(getActivity());
        // The label starts with a trailing slash, which onItemClick drops on the first navigation.
        currentPath.setText(commonDatas.getLastDirectory() + "/");
        currentPath.setTextSize(12);
        line3Layout.addView(currentPath);

        //////////////////////// FILENAME ////////////////////////
        LinearLayout line4Layout = new LinearLayout(getActivity());
        line4Layout.setOrientation(LinearLayout.HORIZONTAL);
        line4Layout.setLayoutParams(rootLayout);
        root.addView(line4Layout);

        TextView fileNameTitle = new TextView(getActivity());
        fileNameTitle.setText(" " + getString(R.string.filesave_filename) + "  ");
        fileNameTitle.setTypeface(Typeface.DEFAULT_BOLD);
        line4Layout.addView(fileNameTitle);

        // Starting at 150 px wide, the field's weight of 1 stretches it over the row space the
        // title and extension label leave free.
        LinearLayout.LayoutParams fileNameLayout = new LinearLayout.LayoutParams(
                150
                , LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        fileName = new EditText(getActivity());
        fileName.setGravity(Gravity.LEFT);
        fileName.setLayoutParams(fileNameLayout);
        fileName.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        line4Layout.addView(fileName);

        defaultExt = new TextView(getActivity());
        // Matches spinner position 0, so the label is right before the user changes the format.
        defaultExt.setText(".kml");
        line4Layout.addView(defaultExt);

        //////////////////////// Horizontal Line ////////////////////////
        View horizDivider3 = new View(getActivity());
        horizDivider3.setBackgroundColor(Color.rgb(217, 217, 217));
        root.addView(horizDivider3,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                        , 2));

        //////////////////////// BUILDER ////////////////////////
        dialogBuilt = true;

        // This fragment handles both buttons through onClick.
        return new AlertDialog.Builder(getActivity())
                .setView(root)
                .setTitle(R.string.file_dialog)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    // The folder comes from currentDirectory, not the path label; the name is
                    // passed exactly as typed, and ext includes its leading dot, such as ".kml".
                    String absolutePath = currentDirectory.getAbsolutePath();
                    String filename = fileName.getText().toString();
                    String ext = defaultExt.getText().toString();

                    listener.onCanSave(absolutePath, filename, ext);
                    dismiss();
                    break;
            }
            dismiss();
        }
    }

    /**
     * Joins folder and name as parent and child, so ("/storage/emulated/0/maps", "a.kml") checks
     * /storage/emulated/0/maps/a.kml.
     */
    public static boolean FileExists(String absolutePath, String fileName) {
        File checkFile = new File(absolutePath, fileName);
        return checkFile.exists();
    }

    /**
     * The lookahead needs at least one non-dot character after the dot, so "area.v2.kml" gives
     * "area.v2", while "abc." has no match and comes back whole.
     */
    public static String NameNoExtension(String fileName) {
        if (fileName.contains(".")) {
            return  fileName.split("\\.(?=[^\\.]+$)")[0];
        }
        else {
            return fileName;
        }
    }

    public static String Extension(String fileName) {
        String extension = "";

        if (fileName.contains(".")) {
            // Split at the last dot, so "area.v2.kml" gives "kml". A name with no dot, or ending
            // in one, returns "".
            extension = fileName.split("\\.(?=[^\\.]*$)", -1)[1];
        }

        return extension;
    }

    /**
     * \W matches any character outside letters, digits and underscore, so "my_map.kml" gives true,
     * while "my map.kml" and "area.v2.kml" give false because "my map" and "area.v2" keep a space
     * and a dot. An empty name gives true.
     */
    public static boolean IsAlphaNumeric(String fileName) {

        return !NameNoExtension(fileName).matches(".*\\W{1,}.*");
    }

    /**
     * Returns folders and files alike, with the parent row first when the folder has a parent.
     * Hidden entries are skipped, and the rest keep the order listFiles returns.
     */
    private ArrayList<File> getSubDirectories(File directory) {
        ArrayList<File> directories = new ArrayList<File>();
        File[] files = directory.listFiles();

        if (directory.getParent() != null) {
            directories.add(new File(PARENT));
        }

        if (files != null) {
            for (File f : files) {
                if (!f.isHidden()) {
                    directories.add(f);
                }
            }
        }
        return directories;
    }

    public interface OnFileSaveDialogListener {
        /**
         * Receives the folder's absolute path, the typed name and the extension label text with
         * its leading dot.
         */
        boolean onCanSave(String absolutePath, String fileName, String extension);
    }

    /**
     * Uses simple_list_item_1, whose root view is a TextView, which is what makes the cast in
     * getView valid.
     */
    private class DirectoryDisplay extends ArrayAdapter<File> {

        public DirectoryDisplay(Context context, List<File> displayContent) {
            super(context, android.R.layout.simple_list_item_1, displayContent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textview = (TextView) super.getView(position, convertView, parent);

            // The parent row names no real file, so isFile() is false for it and it gets the
            // folder icon like a real folder.
            if (  ( (directoryList.get(position) != null) &
                    ( (!directoryList.get(position).isFile()) )) ) {

                textview.setText(directoryList.get(position).getName());
                Drawable icon = getActivity().getResources().getDrawable( R.drawable.ic_file_open );
                textview.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null );
            }

            else if ( directoryList.get(position).isFile() ) {
                int extType = 0;

                String fileNameText = directoryList.get(position).getName();
                // Names shorter than three characters get an empty string and fall to the generic
                // icon. The comparison is case-sensitive, so "A.KML" also gets the generic icon.
                String ext = fileNameText.length() >= 3
                        ? fileNameText.substring(fileNameText.length() - 3, fileNameText.length())
                        : "";
                // Only the last three characters are compared, so ".json" shows up as "son"
                switch (ext) {
                    case "kml" :
                        extType = 0;
                        break;
                    case "dxf" :
                        extType = 1;
                        break;
                    case "csv" :
                        extType = 2;
                        break;
                    case "son" :
                        extType = 3;
                        break;
                    default :
                        extType = -1;
                }

                // Each case sets the same name text and differs only in the icon drawn to the left
                // of it.
                switch (extType) {
                    case 0:
                        textview.setText(directoryList.get(position).getName());
                        Drawable icon = getActivity().getResources().getDrawable(R.drawable.ic_kml_file);
                        textview.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                        break;
                    case 1:
                        textview.setText(directoryList.get(position).getName());
                        icon = getActivity().getResources().getDrawable(R.drawable.ic_dxf_file);
                        textview.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                        break;
                    case 2:
                        textview.setText(directoryList.get(position).getName());
                        icon = getActivity().getResources().getDrawable(R.drawable.ic_csv_file);
                        textview.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                        break;
                    case 3:
                        textview.setText(directoryList.get(position).getName());
                        icon = getActivity().getResources().getDrawable(R.drawable.ic_json_file);
                        textview.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                        break;
                    default:
                        textview.setText(directoryList.get(position).getName());
                        icon = getActivity().getResources().getDrawable(R.drawable.ic_file);
                        textview.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                }
            }

            return textview;
        }
    }
}
