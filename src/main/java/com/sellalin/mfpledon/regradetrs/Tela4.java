/*
 * Activity that computes the percentage change from a first value to a second value and shows it
 * with a percent sign. Its touch listener on the root and scroll views reads horizontal swipes the
 * same way Tela3 does. A rightward swipe closes this screen, and a leftward swipe opens nothing
 * but shows a message. calcular reads both inputs on each call and keeps no state between calls.
 */
package com.sellalin.mfpledon.regradetrs;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

public class Tela4 extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Press and release x positions shared by onTouch across the two listened views.
     */
    private float x1,x2;
    /**
     * Swipe threshold in pixels; travel must exceed it strictly.
     */
    static final int MIN_DISTANCE = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela4);
        setTitle(R.string.titletela4);

        // Registering both views lets a swipe start on either the root or the scrollable content.
        findViewById(R.id.idtela4).setOnTouchListener(this);
        findViewById(R.id.idscroll4).setOnTouchListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //menu inserida na barra de ações
        getMenuInflater().inflate(R.menu.meumenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu ids map one to one onto the four screens; other ids go to the superclass.
        int id = item.getItemId();

        if (id==R.id.idtela1){
            startActivity(new Intent(getApplicationContext(),Tela1.class));
            return true;
        }
        if (id==R.id.idtela2){
            startActivity(new Intent(getApplicationContext(),Tela2.class));
            return true;
        }
        if (id==R.id.idtela3){
            startActivity(new Intent(getApplicationContext(),Tela3.class));
            return true;
        }
        if (id==R.id.idtela4){
            startActivity(new Intent(getApplicationContext(),Tela4.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                if (Math.abs(x2 - x1) > MIN_DISTANCE) {
                    // A rightward swipe closes this screen, returning to whichever activity
                    // started it.
                    if (x2 > x1) {
                        finish();
                    } else {
                        // A leftward swipe has no next screen here, so it only shows the swipertl
                        // text in a long Snackbar anchored to the touched view.
                        Snackbar snackbar = Snackbar.make(view,getResources().getString(R.string.swipertl) , Snackbar.LENGTH_LONG);
                        View sbView2 = snackbar.getView();
                        // The colour is an ARGB literal with full alpha, so the bar background is
                        // opaque.
                        sbView2.setBackgroundColor(0xFF007F46);
                        snackbar.show();
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Parses txt1 as the starting value and txt2 as the new value; a failed or empty parse shows
     * the error text and stops.
     */
    public void calcular(View view){

        TextView rv = findViewById(R.id.rvresult);

        double number1;
        double number2;
        double percentage;
        try {
            number1 = Double.parseDouble(((EditText) findViewById(R.id.txt1)).getText().toString());
        } catch (Exception e) {
            rv.setText(R.string.erro_dados);
            return;
        }
        try {
            number2 = Double.parseDouble(((EditText) findViewById(R.id.txt2)).getText().toString());
        } catch (Exception e) {
            rv.setText(R.string.erro_dados);
            return;
        }

        // A zero start would divide by zero, so the infinito resource is shown instead.
        if (number1!=0) {
            // Example: from 80 to 100 gives (100 - 80) * 100 / 80 = 25, shown as 25.00 %; from 100
            // to 80 gives -20.00 %.
            percentage = (number2 - number1) * 100 / number1;
            rv.setText(String.format(Locale.getDefault(),"%.2f",percentage)+" %");
        }
        else{
            rv.setText(R.string.infinito);
        }
    }

    /**
     * Empties both inputs and the result, then focuses the first input so new values can be typed
     * right away.
     */
    public void reset(View view){
        EditText et1 = findViewById(R.id.txt1);
        EditText et2 = findViewById(R.id.txt2);
        TextView rv = findViewById(R.id.rvresult);
        et1.setText("");
        et2.setText("");
        rv.setText("");
        et1.requestFocus();
    }

    /**
     * Goes back to Tela3 with the same fade animations used elsewhere.
     */
    public void abreTela3(View view){
        Intent tela3 = new Intent(getApplicationContext(), Tela3.class);
        startActivity(tela3);
        overridePendingTransition(R.anim.fadeout, R.anim.fadin);
    }
}
