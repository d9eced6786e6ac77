/*
 * Activity that applies a percentage increase or decrease to a base value and shows both the new
 * value and the absolute amount added or removed. calcular reads the base and the rate from two
 * inputs and the direction from the text of a sign TextView, which alteraSinal flips between "-"
 * and "+". onTouch is attached to two views and treats a long horizontal drag as navigation:
 * rightwards closes the screen, leftwards opens Tela4. x1 is set on press and read on release, so
 * a swipe only counts when both events reach this listener.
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

import java.util.Locale;

public class Tela3 extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Horizontal touch positions in the touched view's coordinates: x1 from ACTION_DOWN, x2 from
     * ACTION_UP.
     */
    private float x1,x2;
    /**
     * Minimum horizontal travel, in pixels, for a press-release pair to count as a swipe; a travel
     * of exactly 150 is ignored.
     */
    static final int MIN_DISTANCE = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela3);
        setTitle(R.string.titletela3);

        // Both the screen root and the scroll container get the listener, so a swipe is seen
        // wherever it starts.
        findViewById(R.id.idtela3).setOnTouchListener(this);
        findViewById(R.id.idscroll3).setOnTouchListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //menu inserida na barra de ações
        getMenuInflater().inflate(R.menu.meumenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu id starts its matching screen; an unknown id falls through to the superclass.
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
                // Only the start position is stored here; the decision waits for ACTION_UP.
                x1 = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                // Example: press at 400, release at 100 gives travel 300 > 150 with x2 < x1, so
                // Tela4 opens; press at 100, release at 200 travels 100 and does nothing.
                if (Math.abs(x2 - x1) > MIN_DISTANCE) {
                    if (x2 > x1) {
                        finish();
                    } else {
                        Intent i = new Intent(getApplicationContext(), Tela4.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.fadeout, R.anim.fadin);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Parses the base (vvv3) and the rate (vvv1); the first one that fails to parse, including an
     * empty field, writes the error message to the result view and returns, leaving the difference
     * view as it was.
     */
    public void calcular(View view){

        TextView rv = findViewById(R.id.rvresult);
        TextView rvdiscountvalue = findViewById(R.id.idddiscountvalue);

        double number;
        double aliquot;
        double result;
        double discountvalue;
        try {
            number = Double.parseDouble(((EditText) findViewById(R.id.vvv3)).getText().toString());
        } catch (Exception e) {
            rv.setText(R.string.erro_dados);
            return;
        }
        try {
            aliquot = Double.parseDouble(((EditText) findViewById(R.id.vvv1)).getText().toString());
        } catch (Exception e) {
            rv.setText(R.string.erro_dados);
            return;
        }

        TextView rvsign=findViewById(R.id.idsign);
        String rvsignstr=rvsign.getText().toString();
        // Any sign text other than exactly "-" is treated as an increase.
        if (rvsignstr.equals("-")){
            // Example: base 200, rate 15, sign "-" gives 200 - 0.15 * 200 = 170; with "+" it gives
            // 230.
            result = number - aliquot / 100.0 * number;
        }
        else {
            result = aliquot / 100.0 * number + number;
        }
        // abs makes the difference positive for both directions: 30 in both cases above.
        discountvalue=Math.abs(number-result);
        // Two decimals, with the decimal separator of the device locale.
        rv.setText(String.format(Locale.getDefault(),"%.2f",result));
        rvdiscountvalue.setText(String.format(Locale.getDefault(),"%.2f",discountvalue));
    }

    /**
     * Clears both inputs and both outputs, but leaves the sign as it is, and returns focus to the
     * base field.
     */
    public void reset(View view){
        EditText et1 = findViewById(R.id.vvv3);
        EditText et2 = findViewById(R.id.vvv1);
        TextView rv = findViewById(R.id.rvresult);
        TextView rvdiscountvalue = findViewById(R.id.idddiscountvalue);
        et1.setText("");
        et2.setText("");
        rv.setText("");
        rvdiscountvalue.setText("");
        et1.requestFocus();
    }

    /**
     * Toggles the sign; any text other than "-" becomes "-".
     */
    public void alteraSinal(View view){
        TextView rvsign=findViewById(R.id.idsign);
        String rvsignstr=rvsign.getText().toString();
        if (rvsignstr.equals("-"))
            rvsign.setText("+");
        else
            rvsign.setText("-");
    }

    /**
     * Opens Tela2 with the same fade transition used for the left swipe.
     */
    public void abreTela2(View view){
        Intent tela2 = new Intent(getApplicationContext(), Tela2.class);
        startActivity(tela2);
        overridePendingTransition(R.anim.fadeout, R.anim.fadin);
    }

    /**
     * Button route to Tela4, matching the left-swipe transition.
     */
    public void abreTela4(View view){
        Intent tela4 = new Intent(getApplicationContext(), Tela4.class);
        startActivity(tela4);
        overridePendingTransition(R.anim.fadeout, R.anim.fadin);
    }
}
