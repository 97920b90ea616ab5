// Stand-in for the Firebase database client (its server can't be had here): see README.
package com.firebase.client;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.util.Map;

/**
 * A reference to a path of a database read from the local JSON file named by the system property
 * "firebase.data": its top-level keys are the databases' hosts, below them each database's tree.
 */
public class Firebase {
    private static Context context;

    private final Uri uri;

    public Firebase(String url) {
        uri = Uri.parse(url);
    }

    public static void setAndroidContext(Context context) {
        Firebase.context = context;
    }

    public Firebase child(String path) {
        return new Firebase(uri.buildUpon().appendEncodedPath(path).build().toString());
    }

    /** Reads the value at this path when the main thread takes the answer, as a fetch from the server would. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object value = null;
                String file = System.getProperty("firebase.data");
                // Without this property every path reads as absent, where the real client would
                // ask the server.
                if (file != null) {
                    try {
                        value = new ObjectMapper().readValue(new File(file), Map.class).get(uri.getHost());
                    } catch (Exception e) {
                        listener.onCancelled(new FirebaseError(e.getMessage()));
                        return;
                    }
                }
                for (String segment : uri.getPathSegments()) {
                    value = value instanceof Map ? ((Map<?, ?>) value).get(segment) : null;
                }
                listener.onDataChange(new DataSnapshot(uri.getLastPathSegment(), value));
            }
        });
    }
}
