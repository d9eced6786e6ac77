/*
 * Runs a four-field rule-of-three screen in which calcular solves the field marked X so that
 * field1 × field4 = field2 × field3. The user picks the X field by long press, and HelperDB stores
 * that choice in SQLite. The chosen position lives in qual: onCreate loads it from the database,
 * onLongClick changes and saves it, and estadoinicialdecores redraws all four fields from it.
 * Horizontal swipes, buttons and the options menu move between screens, and a left swipe goes to
 * Tela2.
 */
package com.sellalin.mfpledon.regradetrs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

public class Tela1 extends AppCompatActivity implements View.OnLongClickListener, View.OnTouchListener {

    /**
     * Which field holds X, 1 to 4 for vvv1 to vvv4. The marking code sends any value outside 1 to
     * 3 to vvv4, while calcular computes only for 1 to 4.
     */
    private int qual = 4;
    /**
     * Texts of the four fields, copied by onPause and written back by onResume; both do so only
     * while firstime is false.
     */
    private String tx1 = "", tx2 = "", tx3 = "", tx4 = "";
    private boolean firstime = true;

    /**
     * X coordinates of the last ACTION_DOWN and ACTION_UP, in pixels of the touched view, compared
     * in onTouch.
     */
    private float x1,x2;
    /**
     * Smallest horizontal travel, in pixels, that onTouch treats as a swipe; the distance must be
     * strictly greater than this.
     */
    static final int MIN_DISTANCE = 150;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.meumenu, menu);
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Each item starts its screen as a new activity, this one included, and returns true to
        // mark the item handled; unknown ids go to the superclass.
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

// Le do BD de dados a posição de X marcada
public int recuperaPosicaoXdoBD(int codConfigExistente)
{
    // Scans every row of tbl_configuracoes and keeps posicaoX of the row whose codConfig equals
    // the argument. If none matches or the read fails, it inserts the default row (1, 4, 0.0, 1)
    // and returns 4. If that insert fails, for example by hitting the existing primary key after a
    // read error, it returns -1. Errors show a Snackbar on the rvresult view.
    View myView = findViewById(R.id.rvresult);
    int posicaoX = -1;
    int codConfig = 0;
    HelperDB dbConfig = null;
    SQLiteDatabase dbEscrita = null;

    Cursor c = null;

    try
    {
        Context context = getApplicationContext();
        dbConfig = new HelperDB(context);

        dbEscrita = dbConfig.getReadableDatabase();
        c = dbEscrita.query("tbl_configuracoes", null, null, null, null, null, null);

        // Columns are read by position, so they follow the CREATE TABLE order in HelperDB.
        while (c.moveToNext()) {
            codConfig = c.getInt(0);
            int posicaoLida = c.getInt(1);
            if (codConfig == codConfigExistente)
                posicaoX = posicaoLida;

        }
    }
    catch (Exception ex)
    {
        Snackbar customSnackbar = Snackbar.make(myView, "Erro processando (lendo) o BD!", Snackbar.LENGTH_LONG);
        customSnackbar.show();

    } finally {
        // Cursor, database and helper are closed here, so they are released whether or not the
        // read threw.
        if (c != null) c.close();
        if (dbEscrita != null) dbEscrita.close();
        if (dbConfig != null) dbConfig.close();
    }

    // Se não houver registro cria ele
    if (posicaoX == -1)
    {
        // Cleared so that, if opening the writable database fails, the finally below does not
        // close the objects already closed above a second time.
        dbConfig = null;
        dbEscrita = null;

        try
        {
            Context context = getApplicationContext();
            dbConfig = new HelperDB(context);

            dbEscrita = dbConfig.getWritableDatabase();
            // The inserted key is always 1, whatever codConfigExistente was, and posicaoX 4
            // matches the initial value of qual.
            dbEscrita.execSQL("INSERT INTO tbl_configuracoes values (1, 4, 0.0, 1)");
            posicaoX = 4;
        }
        catch (Exception ex)
        {
            posicaoX = -1;
            Snackbar customSnackbar = Snackbar.make(myView, "Erro processando (inserindo) o BD!", Snackbar.LENGTH_LONG);
            customSnackbar.show();

        }finally {
            if (dbEscrita != null) dbEscrita.close();
            if (dbConfig != null) dbConfig.close();
        }
    }
    return posicaoX;
}


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.titletela1);

        setContentView(R.layout.activity_tela1);

        EditText Editxt1 = findViewById( R.id.vvv1 );
        EditText Editxt2 = findViewById( R.id.vvv2 );
        EditText Editxt3 = findViewById( R.id.vvv3 );
        EditText Editxt4 = findViewById( R.id.vvv4 );


        // All four fields share this activity as their long-press listener; onLongClick tells them
        // apart by view id.
        Editxt1.setOnLongClickListener( this );
        Editxt2.setOnLongClickListener( this );
        Editxt3.setOnLongClickListener( this );
        Editxt4.setOnLongClickListener( this );

        // Loads the saved X position with key 1, the same key that gravaPosicaoX updates.
        qual = recuperaPosicaoXdoBD(1);

        // Same mapping as estadoinicialdecores: 1 keeps vvv1, 2 and 3 pick their fields, and
        // anything else, including -1 from a failed database read, marks vvv4.
        if (qual == 2)  Editxt1 = findViewById( R.id.vvv2 );
        if (qual == 3)  Editxt1 = findViewById( R.id.vvv3 );
        if (qual != 1 && qual != 2 && qual != 3) Editxt1 = findViewById( R.id.vvv4 );

        // The X field switches to text input with a key listener that accepts only the character
        // X, so it cannot take a number while calcular solves for it.
        Editxt1.setInputType(InputType.TYPE_CLASS_TEXT);
        Editxt1.setText("X");
        Editxt1.setKeyListener(DigitsKeyListener.getInstance("X"));
        Editxt1.setBackground(getDrawable(R.drawable.edtextbackselected));
        Editxt1.setTypeface(null, Typeface.BOLD);


        // Shows versionName and versionCode, read from the package manager, in idversion.
        PackageInfo pInfo = null;
        TextView idversion = findViewById(R.id.idversion);

        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

        } catch (Exception ex){

        }

        String version = "©Varga - version "  + pInfo.versionName ;
        String versioncode = " - code " + pInfo.versionCode;
        idversion.setText(version + versioncode);

        // Fechar teclado virtual se estiver aberto
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs a window token, so a new View is used when nothing has
        // focus.
        View focusView = getCurrentFocus();
        if (focusView == null) focusView = new View(this);

        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);

        // SWIPE

        View view = findViewById(R.id.idtela1);
        // The listener is set on both the screen container and the scroll view, so a swipe that
        // starts over either one reaches onTouch.
        view.setOnTouchListener(this);
        View sview = findViewById(R.id.idscroll1);
        sview.setOnTouchListener(this);

    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // A swipe is measured from ACTION_DOWN to ACTION_UP only, and the moves in between are
        // ignored. Example: down at x=500 and up at x=300 give deltaX -200, whose size of 200
        // exceeds 150; since x2 < x1, Tela2 opens.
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
                    if (x2 > x1)
                    {
                        // A right swipe does not change screen here; it only shows the swipeltr
                        // message on a Snackbar with a custom background color.
                        Snackbar mySnackbar = Snackbar.make(view, getResources().getString(R.string.swipeltr), Snackbar.LENGTH_LONG);
                        View sbView = mySnackbar.getView();
                        @ColorInt
                        int color = Color.parseColor("#007F46");
                        sbView.setBackgroundColor(color);
                        mySnackbar.show();
                    }
                    else
                    {
                        Intent chamatela2 = new Intent(getApplicationContext(), Tela2.class);
                        startActivity(chamatela2);
                        // Fade animations replace the default transition for this screen change.
                        overridePendingTransition(R.anim.fadeout, R.anim.fadin);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Copies the four field texts only while firstime is false. Each read has its own try, so
        // one failing field does not stop the others.
        if (firstime == false) {

            tx1 = ""; tx2 = ""; tx3 = ""; tx4 = "";

            EditText Editxt1 = findViewById( R.id.vvv1 );
            EditText Editxt2 = findViewById( R.id.vvv2 );
            EditText Editxt3 = findViewById( R.id.vvv3 );
            EditText Editxt4 = findViewById( R.id.vvv4 );

            try { tx1 = Editxt1.getText().toString(); } catch (Exception ex) { }
            try { tx2 = Editxt2.getText().toString(); } catch (Exception ex) { }
            try { tx3 = Editxt3.getText().toString(); } catch (Exception ex) { }
            try { tx4 = Editxt4.getText().toString(); } catch (Exception ex) { }
            firstime = false;
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Writes the saved texts back and then redraws through estadoinicialdecores, under the
        // same firstime condition as onPause.
        if (firstime == false)
        {
            EditText Editxt1 = findViewById( R.id.vvv1 );
            EditText Editxt2 = findViewById( R.id.vvv2 );
            EditText Editxt3 = findViewById( R.id.vvv3 );
            EditText Editxt4 = findViewById( R.id.vvv4 );

            try { Editxt1.setText(tx1); } catch (Exception ex) { }
            try { Editxt2.setText(tx2); } catch (Exception ex) { }
            try { Editxt3.setText(tx3); } catch (Exception ex) { }
            try { Editxt4.setText(tx4); } catch (Exception ex) { }

            estadoinicialdecores();
        }
    }

    /**
     * Returns every field to the plain state: signed decimal number input, normal typeface,
     * edtextback background and empty text. It then marks the field chosen by qual with X, text
     * input limited to X, the selected background and bold type. It is called after a long press,
     * by reset and from onResume.
     */
    public void estadoinicialdecores(){

        EditText Editxt1 = findViewById( R.id.vvv1 );
        EditText Editxt2 = findViewById( R.id.vvv2 );
        EditText Editxt3 = findViewById( R.id.vvv3 );
        EditText Editxt4 = findViewById( R.id.vvv4 );

        Editxt1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        Editxt2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        Editxt3.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        Editxt4.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

        Editxt1.setTypeface(null, Typeface.NORMAL);
        Editxt2.setTypeface(null, Typeface.NORMAL);
        Editxt3.setTypeface(null, Typeface.NORMAL);
        Editxt4.setTypeface(null, Typeface.NORMAL);

        Editxt1.setBackground(getDrawable(R.drawable.edtextback));
        Editxt2.setBackground(getDrawable(R.drawable.edtextback));
        Editxt3.setBackground(getDrawable(R.drawable.edtextback));
        Editxt4.setBackground(getDrawable(R.drawable.edtextback));

        // All fields are cleared before X is placed, so the field that held X before loses it.
        Editxt1.setText(""); Editxt2.setText(""); Editxt3.setText(""); Editxt4.setText("");

        if (qual == 2)  Editxt1 = findViewById( R.id.vvv2 );
        if (qual == 3)  Editxt1 = findViewById( R.id.vvv3 );
        if (qual != 1 && qual != 2 && qual != 3) Editxt1 = findViewById( R.id.vvv4 );

        Editxt1.setInputType(InputType.TYPE_CLASS_TEXT);
        Editxt1.setText("X");
        Editxt1.setKeyListener(DigitsKeyListener.getInstance("X"));
        Editxt1.setBackground(getDrawable(R.drawable.edtextbackselected));
        Editxt1.setTypeface(null, Typeface.BOLD);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {

            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        {

        }
    }

    /**
     * Stores posicaoX in the row whose codConfig is 1. That row must already exist, as
     * recuperaPosicaoXdoBD creates it; an UPDATE that matches no row changes nothing and raises no
     * error. Failures show a Snackbar on rvresult.
     */
    public void gravaPosicaoX(int posicaoX){

        View myView = findViewById(R.id.rvresult);
        HelperDB dbConfig = null;
        SQLiteDatabase dbAlterar = null;

        try
        {
            Context context = getApplicationContext();
            dbConfig = new HelperDB(context);

            dbAlterar = dbConfig.getWritableDatabase();
            dbAlterar.execSQL("UPDATE tbl_configuracoes SET posicaoX=" + posicaoX + " WHERE codConfig=1;");

        }
        catch (Exception ex)
        {
            Snackbar customSnackbar = Snackbar.make(myView, "Erro processando (alterando) o BD!", Snackbar.LENGTH_LONG);
            customSnackbar.show();

        } finally {
            // The database and then the helper are closed after every call, so nothing stays open
            // between long presses.
            if (dbAlterar != null) dbAlterar.close();
            if (dbConfig != null) dbConfig.close();
        }

    }


    @Override
    public boolean onLongClick(View v)
    {
        // Starts at 1, so a view id that matches none of the four fields selects vvv1.
        qual = 1;
        if (v.getId() == R.id.vvv1) qual = 1;
        if (v.getId() == R.id.vvv2) qual = 2;
        if (v.getId() == R.id.vvv3) qual = 3;
        if (v.getId() == R.id.vvv4) qual = 4;

        // The new position is saved before the redraw, so it persists in the database and onCreate
        // restores it.
        gravaPosicaoX(qual);
        estadoinicialdecores();
        return true;
    }

    /**
     * Click handler with the (View) signature that layout onClick bindings use; it clears the
     * fields and puts X back at the field chosen by qual.
     */
    public void reset(View view) {

        estadoinicialdecores();

    }

    /**
     * Solves field1 × field4 = field2 × field3 for the field marked by qual and shows X with two
     * decimals in rvresult.
     */
    public void calcular(View view) {

        EditText Editxt1 = findViewById( R.id.vvv1 );
        EditText Editxt2 = findViewById( R.id.vvv2 );
        EditText Editxt3 = findViewById( R.id.vvv3 );
        EditText Editxt4 = findViewById( R.id.vvv4 );

        TextView textview = findViewById(R.id.rvresult);

        double dxt1 = 0.0, dxt2 = 0.0, dxt3 = 0.0, dxt4 = 0.0, result = 0.0;

        // A field that is empty or does not parse stays 0.0. This includes the X field itself,
        // whose value is not used in its own formula.
        try { dxt1 = Double.parseDouble(Editxt1.getText().toString()); } catch (Exception ex) { }
        try { dxt2 = Double.parseDouble(Editxt2.getText().toString()); } catch (Exception ex)  { }
        try { dxt3 = Double.parseDouble(Editxt3.getText().toString()); } catch (Exception ex)  { }
        try { dxt4 = Double.parseDouble(Editxt4.getText().toString()); } catch (Exception ex)  { }

        try
        {
            // Example with qual 4 and fields 2, 3 and 4: (4 / 2) × 3 = 6, shown as X = 6.00 with
            // the locale's decimal separator.
            if (qual == 1) result = dxt2 / dxt4 * dxt3;
            if (qual == 2) result = (dxt1 * dxt4) / dxt3;
            if (qual == 3) result = (dxt4 / dxt2) * dxt1;
            if (qual == 4) result = (dxt3 / dxt1) * dxt2;
        }
        catch (Exception ex)
        {
            textview.setText(R.string.erro_dados);
            return;
        }
        // Double division by zero gives Infinity or NaN instead of throwing, so this check is
        // where a zero or empty divisor becomes the erro_dados message. For example, qual 1 with
        // field4 empty gives dxt2 / 0.
        if (Double.isInfinite(result) || Double.isNaN(result)) textview.setText(R.string.erro_dados); else
        {
            // Exibe 2 posições após a virgula
            textview.setText("X = " + String.format(Locale.getDefault(),"%.2f", result));
        }
        return;
    }

    /**
     * Opens Tela2 with the same fade transition as a left swipe.
     */
    public void abreTela2(View view)
    {
        Intent chamatela2 = new Intent(getApplicationContext(), Tela2.class);
        startActivity(chamatela2);
        overridePendingTransition(R.anim.fadeout,R.anim.fadin);

    }

}
