// Stand-in for the Firebase Realtime Database client: no server can be had here.
package com.google.firebase.database;

/**
 * A place in the database, named by its path; setValue stores the value there and getValue reads
 * it back.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    public void setValue(Object value) {
        // A null value throws here, since ConcurrentHashMap takes no nulls; Firebase deletes the
        // value instead.
        database.values.put(path, value);
    }

    public Object getValue() {
        return database.values.get(path);
    }
}
