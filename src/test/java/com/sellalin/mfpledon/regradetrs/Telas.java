package com.sellalin.mfpledon.regradetrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

// Abre as telas como o app faz: a primeira pelo launcher do manifesto, as outras pelas Intents que elas mandam
final class Telas {

    static Activity launcher() {
        Context context = RuntimeEnvironment.getApplication();
        return abre(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    static Activity abre(Intent intent) {
        try {
            // The class comes from the Intent's component, so a screen is opened exactly as the
            // Intent names it.
            Class<? extends Activity> tela = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible before it is
            // returned.
            return Robolectric.buildActivity(tela, intent).setup().get();
        } catch (ClassNotFoundException ex) {
            throw new AssertionError(ex);
        }
    }

    // Toca o botão e abre a tela que ele pede
    static Activity toca(Activity tela, int botao) {
        tela.findViewById(botao).performClick();
        return abre(proxima(tela));
    }

    static Intent proxima(Activity tela) {
        // Each call removes the Intent it returns, and it gives null once none are left.
        return shadowOf(tela).getNextStartedActivity();
    }

    static void confereProxima(Activity tela, Class<?> esperada) {
        Intent intent = proxima(tela);
        assertEquals(esperada.getName(), intent.getComponent().getClassName());
        // The second read must be null, so exactly one screen was started.
        assertNull(proxima(tela));
    }

    static void escreve(Activity tela, int campo, String texto) {
        ((TextView) tela.findViewById(campo)).setText(texto);
    }

    static String texto(Activity tela, int campo) {
        return ((TextView) tela.findViewById(campo)).getText().toString();
    }

    // Arrasta o dedo na view de x = de até x = para, no alto da tela, onde não há campo nem botão
    static void desliza(Activity tela, int view, float de, float para) {
        View v = tela.findViewById(view);
        // y = 5 keeps the touch at the top of the view. The drag takes 50 ms from ACTION_DOWN to
        // ACTION_UP.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, de, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, para, 5, 0));
        // Runs the work posted by the gesture, such as starting a screen or showing a snackbar.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confereSnackbarVerde(Activity tela, int mensagem) {
        TextView texto = tela.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(tela.getString(mensagem), texto.getText().toString());
        View snackbar = (View) texto.getParent().getParent();
        // Opaque green in ARGB, with alpha FF.
        assertEquals(0xFF007F46, ((ColorDrawable) snackbar.getBackground()).getColor());
        // O SnackbarManager é um só para todos os testes: deixa esta sumir, senão a próxima fica na fila
        // presa só por uma referência fraca, e o coletor de lixo pode levá-la antes de aparecer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(tela.findViewById(com.google.android.material.R.id.snackbar_text));
    }

    // Cada item do menu de opções abre a sua tela
    static void confereMenu(Activity tela) {
        // RoboMenu starts empty, and only the screen's own onCreateOptionsMenu fills it.
        Menu menu = new RoboMenu(tela);
        tela.onCreateOptionsMenu(menu);
        int[] itens = {R.id.idtela1, R.id.idtela2, R.id.idtela3, R.id.idtela4};
        Class<?>[] destinos = {Tela1.class, Tela2.class, Tela3.class, Tela4.class};
        assertEquals(4, menu.size());
        for (int i = 0; i < 4; i++) {
            // confereProxima removes each Intent, so every item is checked against an empty queue.
            tela.onOptionsItemSelected(menu.findItem(itens[i]));
            confereProxima(tela, destinos[i]);
        }
    }
}
