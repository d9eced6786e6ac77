/*
 * Opens the db_configuracoes SQLite database through SQLiteOpenHelper and, on first open, creates
 * the tbl_configuracoes table that Tela1 uses to remember which of its four fields holds X.
 */
package com.sellalin.mfpledon.regradetrs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HelperDB extends SQLiteOpenHelper {

    private static final String bancoDados = "db_configuracoes";
    private static final String tabela = "tbl_configuracoes";
    private static final int versaoBD = 1;

    /**
     * Tela1 reads columns by index (codConfig at 0, posicaoX at 1), so this column order must be
     * kept.
     */
    private static final String strCriarTabela = "CREATE TABLE " + tabela +
            " (codConfig int PRIMARY KEY, " +
            "posicaoX int, " +
            "outroDouble double, " +
            "outroInt int);";


    public HelperDB(Context context) {
        super(context, bancoDados, null, versaoBD);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(strCriarTabela);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int versaoAntiga, int versaoNova) {

    }
}
