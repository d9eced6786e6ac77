/*
 * Percentage screen: calcular takes a percentage from vvv1 and a base value from vvv3. It shows
 * that percentage of the base in rvresult and what remains of the base in idvrestante. A right
 * swipe finishes this activity, a left swipe or a button opens Tela3, and the options menu starts
 * any of the four screens.
 */
package com.sellalin.mfpledon.regradetrs;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class Tela2 extends AppCompatActivity implements View.OnTouchListener{

    /**
     * Start and end X of a swipe, set on ACTION_DOWN and ACTION_UP.
     */
    private float x1, x2;
    /**
     * Horizontal travel, in pixels, that must be exceeded for a swipe; it is the same threshold as
     * in Tela1.
     */
    static final int MIN_DISTANCE = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela2);
        setTitle(R.string.titletela2);

        // Swype
        View view = findViewById(R.id.idtela2);
        // Both the container and the scroll view send their touches here, so swipes are seen over
        // either one.
        view.setOnTouchListener(this);
        View sview = findViewById(R.id.idscroll2);
        sview.setOnTouchListener(this);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.meumenu, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Each item starts its screen as a new activity, this one included, and returns true once
        // handled.
        if (item.getItemId() == R.id.idtela1)
        {
            Intent chamatela1 = new Intent(getApplicationContext(), Tela1.class);
            startActivity(chamatela1);
            return true;
        }
        if (item.getItemId() == R.id.idtela2)
        {
            Intent chamatela2 = new Intent(getApplicationContext(), Tela2.class);
            startActivity(chamatela2);
            return true;
        }
        if (item.getItemId() == R.id.idtela3)
        {
            Intent chamatela3 = new Intent(getApplicationContext(), Tela3.class);
            startActivity(chamatela3);
            return true;
        }
        if (item.getItemId() == R.id.idtela4)
        {
            Intent chamatela4 = new Intent(getApplicationContext(), Tela4.class);
            startActivity(chamatela4);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                break;

            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                float deltaX = x2 - x1;
                if (Math.abs(deltaX) > MIN_DISTANCE)
                {
                    // A right swipe closes this activity and returns to the one beneath it in the
                    // back stack; a left swipe opens Tela3 with a fade.
                    if (x2 > x1)     finish();
                    else             {

                        Intent chamatela3 = new Intent(getApplicationContext(), Tela3.class);
                        startActivity(chamatela3);
                        overridePendingTransition(R.anim.fadeout, R.anim.fadin);

                    }

                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void calcular(View view)
    {
        EditText Editxt1 = findViewById( R.id.vvv1 );
        EditText Editxt3 = findViewById( R.id.vvv3 );

        TextView textview = findViewById(R.id.rvresult);
        TextView textview2 = findViewById(R.id.idvrestante);

        double dxt = 0.0, valorbase = 0.0, valorresult, restante = 0.0;


        // Each parse failure, such as an empty field, shows erro_dados and returns at once,
        // leaving idvrestante with its old text.
        try { dxt = Double.parseDouble(Editxt1.getText().toString()); } catch (Exception ex) { textview.setText(R.string.erro_dados); return; }

        try { valorbase = Double.parseDouble(Editxt3.getText().toString()); } catch (Exception ex) { textview.setText(R.string.erro_dados); return; }

        try
        {
            // Example: 15 in vvv1 and 200 in vvv3 give (15 / 100) × 200 = 30.00 in rvresult and
            // 200 − 30 = 170.00 in idvrestante, formatted with the locale's decimal separator.
            valorresult = (dxt / 100.0) * valorbase;

            restante = valorbase - valorresult;

        }
        catch (Exception ex)
        {
            textview.setText(R.string.erro_dados);
            return;
        }
        textview.setText(String.format(Locale.getDefault(),"%.2f", valorresult));
        textview2.setText(String.format(Locale.getDefault(),"%.2f", restante));

        return;
    }

    public void reset(View view) {

        EditText Editxt1 = findViewById( R.id.vvv1 );
        EditText Editxt3 = findViewById( R.id.vvv3 );

        TextView textview1 = findViewById(R.id.rvresult);
        TextView textview2 = findViewById(R.id.idvrestante);

        // Clears both inputs and both outputs, then moves focus to vvv1 for the next entry.
        Editxt1.setText(""); Editxt3.setText(""); textview1.setText(""); textview2.setText("");
        Editxt1.requestFocus();

    }

    /**
     * Button handlers with the (View) signature that layout onClick bindings use; each opens its
     * screen with a fade.
     */
    public void abreTela1(View view)
    {
        Intent chamatela1 = new Intent(getApplicationContext(), Tela1.class);
        startActivity(chamatela1);
        overridePendingTransition(R.anim.fadeout,R.anim.fadin);

    }

    public void abreTela3(View view)
    {

        Intent chamatela3 = new Intent(getApplicationContext(), Tela3.class);
        startActivity(chamatela3);
        overridePendingTransition(R.anim.fadeout,R.anim.fadin);

    }


}
