package unnamed;

import android.content.Context;
import android.content.Intent;

import jo.mishwar.mishwar_captain.MainActivity;

// a tap on the bubble brings the app's MainActivity to the front
public final class BubbleTapHandler implements Runnable {

    public final Context context;

    public BubbleTapHandler(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
}
