package proxy.freeunblock.xnx.xnxunblock.activity;

import android.os.Bundle;

import g.j_2;

import proxy.freeunblock.xnx.xnxunblock.R;

public class MainActivity extends j_2 {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

    }
}
