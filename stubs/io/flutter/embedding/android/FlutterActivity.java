// Stand-in for Flutter's activity base: the Flutter engine and its Dart side can't be had here.
// It creates a FlutterEngine stand-in and hands it to the activity when created.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {

    private final FlutterEngine engine = new FlutterEngine();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureFlutterEngine(engine);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }
}
