/*
 * Only shows activity_main; it holds no state and wires no handlers.
 */
package proxy.freeunblock.xnx.xnxunblock.activity;

import android.app.Activity;
import android.os.Bundle;

import proxy.freeunblock.xnx.xnxunblock.R;

public class MainActivity extends Activity {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

    }
}
