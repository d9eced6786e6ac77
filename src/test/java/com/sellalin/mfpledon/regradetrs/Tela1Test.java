/*
 * Tests the rule-of-three screen, whose four fields vvv1 to vvv4 form a proportion. The field
 * marked X is computed from the other three. A long press moves X to another field and saves that
 * position in tbl_configuracoes, read here through HelperDB. The tests cover the result for each X
 * position, the empty-divisor error, the styling of the chosen field, persistence and reset, the
 * version text and navigation.
 */
package com.sellalin.mfpledon.regradetrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Tela1Test {

    /**
     * The order matters: index i is the field stored as position i + 1, so a fresh launcher's 4
     * means vvv4 and a long press on vvv2 stores 2.
     */
    private static final int[] CAMPOS = {R.id.vvv1, R.id.vvv2, R.id.vvv3, R.id.vvv4};

    /**
     * The test fails if config row 1 is missing. The cursor is closed by try-with-resources before
     * the finally block closes the database.
     */
    private static int posicaoXnoBD(Activity tela) {
        SQLiteDatabase db = new HelperDB(tela).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT posicaoX FROM tbl_configuracoes WHERE codConfig = 1", null)) {
            assertTrue(c.moveToFirst());
            return c.getInt(0);
        } finally {
            db.close();
        }
    }

    private static void confereCampos(Activity tela, String... textos) {
        for (int i = 0; i < 4; i++) assertEquals(textos[i], Telas.texto(tela, CAMPOS[i]));
    }

    @Test
    public void calculaXEmCadaPosicaoEAvisaDivisorZero() {
        Activity tela = Telas.launcher();
        Telas.escreve(tela, R.id.vvv1, "2");
        Telas.escreve(tela, R.id.vvv2, "4");
        Telas.escreve(tela, R.id.vvv3, "3");
        tela.findViewById(R.id.btcalcular).performClick();
        // X starts in vvv4, so 2 is to 4 as 3 is to X gives X = 4 × 3 / 2 = 6.
        assertEquals("X = 6.00", Telas.texto(tela, R.id.rvresult));

        // 2 está para 4 assim como 3 está para 6, com X em cada campo
        String[] proporcao = {"2", "4", "3", "6"};
        for (int x = 0; x < 3; x++) {
            // The long press moves X to field x, and the other three fields get their share of the
            // proportion. For x = 0, vvv1 = 4 × 3 / 6 = 2. The loop stops before vvv4 because that
            // case was checked above.
            tela.findViewById(CAMPOS[x]).performLongClick();
            for (int i = 0; i < 4; i++) if (i != x) Telas.escreve(tela, CAMPOS[i], proporcao[i]);
            tela.findViewById(R.id.btcalcular).performClick();
            assertEquals("X = " + proporcao[x] + ".00", Telas.texto(tela, R.id.rvresult));
        }

        // X em vvv3: o divisor é vvv2
        Telas.escreve(tela, R.id.vvv2, "");
        tela.findViewById(R.id.btcalcular).performClick();
        // After the loop, X is still in vvv3 from the last pass.
        assertEquals(tela.getString(R.string.erro_dados), Telas.texto(tela, R.id.rvresult));
    }

    @Test
    public void toqueLongoEscolheXEGuardaNoBD() {
        Activity tela = Telas.launcher();
        assertEquals(4, posicaoXnoBD(tela));
        Telas.escreve(tela, R.id.vvv1, "5");

        // performLongClick returns true only if a listener consumed the long press.
        assertTrue(tela.findViewById(R.id.vvv2).performLongClick());

        // Choosing X clears the other fields, including the 5 typed into vvv1.
        confereCampos(tela, "", "X", "", "");
        TextView x = tela.findViewById(R.id.vvv2);
        assertEquals(Typeface.BOLD, x.getTypeface().getStyle());
        assertEquals(R.drawable.edtextbackselected, shadowOf(x.getBackground()).getCreatedFromResId());
        assertEquals(2, posicaoXnoBD(tela));
        // A new launcher instance reads the saved position, so X reappears in vvv2.
        confereCampos(Telas.launcher(), "", "X", "", "");
    }

    @Test
    public void resetLimpaEDevolveXAoCampoEscolhido() {
        Activity tela = Telas.launcher();
        tela.findViewById(R.id.vvv3).performLongClick();
        Telas.escreve(tela, R.id.vvv1, "2");
        Telas.escreve(tela, R.id.vvv4, "6");
        Telas.escreve(tela, R.id.vvv3, "");

        // Reset restores X in vvv3 even though that field was emptied by hand.
        tela.findViewById(R.id.btreset).performClick();

        confereCampos(tela, "", "", "X", "");
    }

    @Test
    public void mostraAVersaoDoPacote() {
        assertEquals("©Varga - version 2.39 - code 39", Telas.texto(Telas.launcher(), R.id.idversion));
    }

    @Test
    public void botaoDeslizeEMenuLevamATelas() {
        Activity tela = Telas.launcher();
        tela.findViewById(R.id.btproxima).performClick();
        Telas.confereProxima(tela, Tela2.class);

        // A right-to-left drag opens Tela2 like the button. A left-to-right drag shows the green
        // swipeltr snackbar instead.
        Telas.desliza(tela, R.id.idscroll1, 300, 20);
        Telas.confereProxima(tela, Tela2.class);

        Telas.desliza(tela, R.id.idscroll1, 20, 300);
        Telas.confereSnackbarVerde(tela, R.string.swipeltr);

        Telas.confereMenu(tela);
    }
}
