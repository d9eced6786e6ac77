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

    private static Activity tela2() {
        return Telas.toca(Telas.launcher(), R.id.btproxima);
    }

    private static Activity tela3() {
        return Telas.toca(tela2(), R.id.btproxima);
    }

    private static Activity tela4() {
        return Telas.toca(tela3(), R.id.btproxima);
    }

    private static void calcula(Activity tela, int campo1, String valor1, int campo2, String valor2) {
        Telas.escreve(tela, campo1, valor1);
        Telas.escreve(tela, campo2, valor2);
        tela.findViewById(R.id.btcalcular).performClick();
    }

    private static void confereErro(Activity tela) {
        assertEquals(tela.getString(R.string.erro_dados), Telas.texto(tela, R.id.rvresult));
    }

    private static void confereVazios(Activity tela, int... views) {
        for (int view : views) assertEquals("", Telas.texto(tela, view));
    }

    @Test
    public void tela2PorcentagemDeUmValor() {
        Activity tela = tela2();
        calcula(tela, R.id.vvv1, "15", R.id.vvv3, "200");
        assertEquals("30.00", Telas.texto(tela, R.id.rvresult));
        assertEquals("170.00", Telas.texto(tela, R.id.idvrestante));

        tela.findViewById(R.id.btreset).performClick();
        confereVazios(tela, R.id.vvv1, R.id.vvv3, R.id.rvresult, R.id.idvrestante);
        assertTrue(tela.findViewById(R.id.vvv1).isFocused());

        calcula(tela, R.id.vvv1, "15", R.id.vvv3, "");
        confereErro(tela);
        tela.findViewById(R.id.btreset).performClick();
        calcula(tela, R.id.vvv1, "", R.id.vvv3, "200");
        confereErro(tela);
    }

    @Test
    public void tela3AcrescimoEDesconto() {
        Activity tela = tela3();
        calcula(tela, R.id.vvv3, "200", R.id.vvv1, "10");
        assertEquals("220.00", Telas.texto(tela, R.id.rvresult));
        assertEquals("20.00", Telas.texto(tela, R.id.idddiscountvalue));

        tela.findViewById(R.id.idsign).performClick();
        assertEquals("-", Telas.texto(tela, R.id.idsign));
        tela.findViewById(R.id.btcalcular).performClick();
        assertEquals("180.00", Telas.texto(tela, R.id.rvresult));
        assertEquals("20.00", Telas.texto(tela, R.id.idddiscountvalue));
        tela.findViewById(R.id.idsign).performClick();
        assertEquals("+", Telas.texto(tela, R.id.idsign));

        tela.findViewById(R.id.btreset).performClick();
        confereVazios(tela, R.id.vvv3, R.id.vvv1, R.id.rvresult, R.id.idddiscountvalue);

        calcula(tela, R.id.vvv3, "200", R.id.vvv1, "");
        confereErro(tela);
        tela.findViewById(R.id.btreset).performClick();
        calcula(tela, R.id.vvv3, "", R.id.vvv1, "10");
        confereErro(tela);
    }

    @Test
    public void tela4VariacaoEntreDoisValores() {
        Activity tela = tela4();
        calcula(tela, R.id.txt1, "50", R.id.txt2, "75");
        assertEquals("50.00 %", Telas.texto(tela, R.id.rvresult));

        calcula(tela, R.id.txt1, "0", R.id.txt2, "75");
        assertEquals(tela.getString(R.string.infinito), Telas.texto(tela, R.id.rvresult));

        tela.findViewById(R.id.btreset).performClick();
        confereVazios(tela, R.id.txt1, R.id.txt2, R.id.rvresult);

        calcula(tela, R.id.txt1, "50", R.id.txt2, "");
        confereErro(tela);
        tela.findViewById(R.id.btreset).performClick();
        calcula(tela, R.id.txt1, "", R.id.txt2, "75");
        confereErro(tela);
    }

    @Test
    public void botoesDeslizesEMenusLevamATelas() {
        Activity tela2 = tela2();
        Activity tela3 = tela3();
        Activity tela4 = tela4();

        tela2.findViewById(R.id.btanterior).performClick();
        Telas.confereProxima(tela2, Tela1.class);
        tela2.findViewById(R.id.btproxima).performClick();
        Telas.confereProxima(tela2, Tela3.class);
        tela3.findViewById(R.id.btanterior).performClick();
        Telas.confereProxima(tela3, Tela2.class);
        tela3.findViewById(R.id.btproxima).performClick();
        Telas.confereProxima(tela3, Tela4.class);
        tela4.findViewById(R.id.btanterior).performClick();
        Telas.confereProxima(tela4, Tela3.class);

        Telas.desliza(tela2, R.id.idscroll2, 300, 20);
        Telas.confereProxima(tela2, Tela3.class);
        Telas.desliza(tela3, R.id.idscroll3, 300, 20);
        Telas.confereProxima(tela3, Tela4.class);
        Telas.desliza(tela4, R.id.idscroll4, 300, 20);
        Telas.confereSnackbarVerde(tela4, R.string.swipertl);

        for (Activity tela : new Activity[] {tela2, tela3, tela4}) {
            Telas.confereMenu(tela);
            Telas.desliza(tela, tela == tela2 ? R.id.idscroll2 : tela == tela3 ? R.id.idscroll3 : R.id.idscroll4, 20, 300);
            assertTrue(tela.isFinishing());
        }
    }
}
