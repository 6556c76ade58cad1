/*
 * Home screen: each of two views in activity_main starts one screen with an explicit intent. One
 * opens the folder list for picking a video, the other the collection of saved videos. No extras
 * are passed, and this activity stays on the back stack beneath them.
 */
package remove.video.logo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import remove.video.logo.mycollection_and_preview.My_Collections;
import remove.video.logo.video_selections.Vid_FolderList;

/**
 * Home screen: start picks a video to clean, my videos lists the saved ones.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_createvideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Vid_FolderList.class));
            }
        });
        findViewById(R.id.lvMyVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, My_Collections.class));
            }
        });
    }
}
