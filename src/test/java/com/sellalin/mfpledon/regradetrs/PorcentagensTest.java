/*
 * Tests three percentage screens, reached by chaining btproxima taps from the launcher; each hop
 * opens the Intent the previous screen started. Each calculation test writes two fields, taps
 * btcalcular and checks the formatted result. It then resets and calls confereErros, which expects
 * erro_dados when either value is left empty. The last test checks that the back buttons, swipes
 * and option menus of each screen start the expected screen, and that a left-to-right swipe
 * finishes it.
 */
package com.sellalin.mfpledon.regradetrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Tela2, Tela3 e Tela4, abertas a partir do launcher pelos botões de cada tela
@RunWith(RobolectricTestRunner.class)
public class PorcentagensTest {

    /**
     * Each helper builds a fresh chain from the launcher, so tela4() creates new Tela1, Tela2 and
     * Tela3 instances on the way.
     */
    private static Activity tela2() {
        return Telas.toca(Telas.launcher(), R.id.btproxima);
    }

    private static Activity tela3() {
        return Telas.toca(tela2(), R.id.btproxima);
    }

    private static Activity tela4() {
        return Telas.toca(tela3(), R.id.btproxima);
    }

    /**
     * Both fields are written before the click, so the screen computes from the pair given here.
     */
    private static void calcula(Activity tela, int campo1, String valor1, int campo2, String valor2) {
        Telas.escreve(tela, campo1, valor1);
        Telas.escreve(tela, campo2, valor2);
        tela.findViewById(R.id.btcalcular).performClick();
    }

    // Sem um dos dois valores, cada um por vez, o resultado é erro_dados
    private static void confereErros(Activity tela, int campo1, String valor1, int campo2, String valor2) {
        // The first case empties the second field and the second case empties the first, so each
        // missing value is checked on its own.
        calcula(tela, campo1, valor1, campo2, "");
        assertEquals(tela.getString(R.string.erro_dados), Telas.texto(tela, R.id.rvresult));
        tela.findViewById(R.id.btreset).performClick();
        calcula(tela, campo1, "", campo2, valor2);
        assertEquals(tela.getString(R.string.erro_dados), Telas.texto(tela, R.id.rvresult));
    }

    private static void confereVazios(Activity tela, int... views) {
        for (int view : views) assertEquals("", Telas.texto(tela, view));
    }

    @Test
    public void tela2PorcentagemDeUmValor() {
        Activity tela = tela2();
        calcula(tela, R.id.vvv1, "15", R.id.vvv3, "200");
        // 15% of 200 is 30, and 200 − 30 leaves 170 as the remainder.
        assertEquals("30.00", Telas.texto(tela, R.id.rvresult));
        assertEquals("170.00", Telas.texto(tela, R.id.idvrestante));

        tela.findViewById(R.id.btreset).performClick();
        confereVazios(tela, R.id.vvv1, R.id.vvv3, R.id.rvresult, R.id.idvrestante);
        // Reset is expected to put focus back on the first field.
        assertTrue(tela.findViewById(R.id.vvv1).isFocused());

        confereErros(tela, R.id.vvv1, "15", R.id.vvv3, "200");
    }

    @Test
    public void tela3AcrescimoEDesconto() {
        Activity tela = tela3();
        // 10% of 200 is 20, added to 200 to give 220, while the discount field shows the 20
        // itself.
        calcula(tela, R.id.vvv3, "200", R.id.vvv1, "10");
        assertEquals("220.00", Telas.texto(tela, R.id.rvresult));
        assertEquals("20.00", Telas.texto(tela, R.id.idddiscountvalue));

        // Tapping idsign switches it to "-", and the next calculation subtracts instead: 200 − 20
        // = 180, with the discount still 20.
        tela.findViewById(R.id.idsign).performClick();
        assertEquals("-", Telas.texto(tela, R.id.idsign));
        tela.findViewById(R.id.btcalcular).performClick();
        assertEquals("180.00", Telas.texto(tela, R.id.rvresult));
        assertEquals("20.00", Telas.texto(tela, R.id.idddiscountvalue));
        // A second tap brings back "+", so idsign alternates between the two signs.
        tela.findViewById(R.id.idsign).performClick();
        assertEquals("+", Telas.texto(tela, R.id.idsign));

        tela.findViewById(R.id.btreset).performClick();
        confereVazios(tela, R.id.vvv3, R.id.vvv1, R.id.rvresult, R.id.idddiscountvalue);

        confereErros(tela, R.id.vvv3, "200", R.id.vvv1, "10");
    }

    @Test
    public void tela4VariacaoEntreDoisValores() {
        Activity tela = tela4();
        calcula(tela, R.id.txt1, "50", R.id.txt2, "75");
        // Going from 50 to 75 is a rise of 25, which is 50% of 50.
        assertEquals("50.00 %", Telas.texto(tela, R.id.rvresult));

        // A start value of 0 would mean dividing by zero, so the screen shows the infinito text
        // instead.
        calcula(tela, R.id.txt1, "0", R.id.txt2, "75");
        assertEquals(tela.getString(R.string.infinito), Telas.texto(tela, R.id.rvresult));

        tela.findViewById(R.id.btreset).performClick();
        confereVazios(tela, R.id.txt1, R.id.txt2, R.id.rvresult);

        confereErros(tela, R.id.txt1, "50", R.id.txt2, "75");
    }

    @Test
    public void botoesDeslizesEMenusLevamATelas() {
        Activity tela2 = tela2();
        Activity tela3 = Telas.toca(tela2, R.id.btproxima);
        Activity tela4 = Telas.toca(tela3, R.id.btproxima);
        assertTrue(tela2 instanceof Tela2 && tela3 instanceof Tela3 && tela4 instanceof Tela4);

        tela2.findViewById(R.id.btanterior).performClick();
        // confereProxima also asserts that no second Intent is queued, so each tap must start
        // exactly one screen.
        Telas.confereProxima(tela2, Tela1.class);
        tela3.findViewById(R.id.btanterior).performClick();
        Telas.confereProxima(tela3, Tela2.class);
        tela4.findViewById(R.id.btanterior).performClick();
        Telas.confereProxima(tela4, Tela3.class);

        // A drag from x 300 to x 20 (right to left) opens the next screen. Tela4 has no next
        // screen, so its swipe shows the green swipertl snackbar instead.
        Telas.desliza(tela2, R.id.idscroll2, 300, 20);
        Telas.confereProxima(tela2, Tela3.class);
        Telas.desliza(tela3, R.id.idscroll3, 300, 20);
        Telas.confereProxima(tela3, Tela4.class);
        Telas.desliza(tela4, R.id.idscroll4, 300, 20);
        Telas.confereSnackbarVerde(tela4, R.string.swipertl);

        Activity[] telas = {tela2, tela3, tela4};
        int[] scrolls = {R.id.idscroll2, R.id.idscroll3, R.id.idscroll4};
        for (int i = 0; i < 3; i++) {
            Telas.confereMenu(telas[i]);
            // A left-to-right drag from 20 to 300 is expected to finish the screen.
            Telas.desliza(telas[i], scrolls[i], 20, 300);
            assertTrue(telas[i].isFinishing());
        }
    }
}
