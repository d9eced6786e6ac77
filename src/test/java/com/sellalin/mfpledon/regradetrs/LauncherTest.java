/*
 * Launches the app through the manifest launcher Intent and checks that the first screen is a
 * Tela1 with the expected title and a laid-out vvv4 field. It then draws the whole window into a
 * bitmap and saves it as target/tela1.png. Native graphics mode is needed for that drawing to
 * produce real pixels.
 */
package com.sellalin.mfpledon.regradetrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

// Inicia o app como o Android faz e guarda a primeira tela em target/tela1.png
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    @Test
    public void launcherMostraTela1() throws Exception {
        Activity tela = Telas.launcher();

        assertTrue(tela instanceof Tela1);
        assertEquals("Regra de Três", tela.getTitle().toString());
        View vvv4 = tela.findViewById(R.id.vvv4);
        // A positive width shows that layout really ran during setup(), not only that the view
        // exists.
        assertTrue(vvv4.isShown() && vvv4.getWidth() > 0);

        View tudo = tela.getWindow().getDecorView();
        // The bitmap takes the decor view's measured size; a zero size would make createBitmap
        // throw.
        Bitmap imagem = Bitmap.createBitmap(tudo.getWidth(), tudo.getHeight(), Bitmap.Config.ARGB_8888);
        tudo.draw(new Canvas(imagem));
        try (FileOutputStream png = new FileOutputStream("target/tela1.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            imagem.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println(tela.getTitle() + ": " + Telas.texto(tela, R.id.idversion) + " (imagem em target/tela1.png)");
    }
}
