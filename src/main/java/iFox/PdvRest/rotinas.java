/*
 * Fills Android ListViews from the shared SQL database and rebuilds three of its tables from CSV
 * files, with all working state kept in static fields. _process_globals must run first: it creates
 * the database wrapper, string helpers and socket objects, and sets the control characters and
 * numeric message codes. Each _carrega_ method builds a query and hands it to one of three
 * _executelistview_ renderers. Each renderer runs the query through dbutils._executememorytable
 * and turns every row array into a list item that keeps the row as its value. The _repassa_
 * methods empty a table, then insert the data rows of a CSV file from the internal directory.
 */
package iFox.PdvRest;

import adr.stringfunctions.stringfunctions;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.util.Arrays;

public class rotinas
{
    /**
     * Single instance whose instance fields refer to other modules; everything the methods here
     * work on lives in the static fields.
     */
    private static rotinas mostCurrent = new rotinas();

    /**
     * Code modules are used only through their static methods, so asking for an instance object
     * always throws.
     */
    public static Object getObject()
    {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Shared database used by every list loader and every _repassa_ method; it stays null until
     * _process_globals runs.
     */
    public static SQL _sqldatabase = null;
    public static AsyncStreams _tcpstreams = null;
    public static SocketWrapper _tcpclient = null;
    public static String _tcpport = "";
    public static String _tcphost = "";

    /**
     * _csvstringutils parses the CSV files in the _repassa_ methods.
     */
    public static StringUtils _csvstringutils = null;
    public static StringUtils _sparestringutils = null;

    /**
     * Created in _process_globals and initialized again at the start of each _converte_nome call.
     */
    public static stringfunctions _stringfunctions = null;

    public static String _dadosarquivoconfig = "";
    public static SocketWrapper.ServerSocketWrapper _tcpserver = null;

    public static String _mensagem_tcp = "";
    /**
     * Set in _process_globals to ASCII control codes 2, 3, 5 and 6 here, and to 1, 16, 21 and 26
     * in the group below.
     */
    public static char _stxchar = 0;
    public static char _etxchar = 0;
    public static char _enq_5 = 0;
    public static char _ack_6 = 0;

    public static char _soh_1 = 0;
    public static char _dle_16 = 0;
    public static char _nak_21 = 0;
    public static char _sub_26 = 0;

    /**
     * Numeric message codes assigned in _process_globals: 3, 45, 47 to 55, 57 and 60 to 62, all
     * distinct.
     */
    public static int _mestre_se_vendedor_existe = 0;
    public static int _mestre_tablet_pede_arq_produtos = 0;
    public static int _mestre_tablet_pede_arq_setores = 0;
    public static int _mestre_tablet_pede_arq_preparos = 0;
    public static int _mestre_sincroniza_relogio_rest = 0;
    public static int _mestre_celular_envia_pedido = 0;
    public static int _mestre_celular_pede_conta = 0;
    public static int _mestre_celular_conta_aberta = 0;
    public static int _mestre_celular_imprimir_conta = 0;
    public static int _mestre_celular_pede_mapa = 0;
    public static int _mestre_tablet_pede_arq_conta = 0;
    public static int _mestre_celular_pede_conta_bt32 = 0;
    public static int _mestre_celular_pede_conta_bt42 = 0;
    public static int _mestre_celular_pede_conta_bt56 = 0;
    public static int _mestre_celular_pede_marcar_conta_emitida = 0;

    public anywheresoftware.b4a.keywords.Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public consulta_produto _consulta_produto = null;
    public download _download = null;
    public emite_conta _emite_conta = null;
    public mapa_mesas _mapa_mesas = null;
    public menu _menu = null;
    public abre_conta _abre_conta = null;
    public abre_conta_pegaprod _abre_conta_pegaprod = null;
    public abre_conta_pegaprod_teclado _abre_conta_pegaprod_teclado = null;
    public emite_mostra_conta _emite_mostra_conta = null;
    public dbutils _dbutils = null;
    public filetransfer _filetransfer = null;
    public xuiviewsutils _xuiviewsutils = null;
    public b4xcollections _b4xcollections = null;

    /**
     * Lists a sector's products whose PIZZA_MEIO, PIZZA_TRES and PIZZA_QUATRO are all 0. The query
     * selects only three columns, so it must use "SEM REGISTROS" mode, because the other mode
     * reads columns 3 to 8.
     */
    public static String _carrega_pizzas_no_listview(BA ba,ListViewWrapper _lstlistview,int _setor) throws Exception{
        _executelistview_ifox_load_produtos(ba,_sqldatabase,"Select CODIGO, DESCRICAO, UNITARIO from tab_produtos WHERE PIZZA_MEIO=0 and PIZZA_TRES=0 and PIZZA_QUATRO=0 and SETOR=" +BA.NumberToString(_setor),(String[])(Common.Null),0,_lstlistview,"SEM REGISTROS");
        return "";
    }
    /**
     * A sector of 0 lists every preparation, and any other value filters by SETOR. Rows show as
     * "ID name" on one line (type 2, reduced mode 1). In that mode the first ID also becomes
     * main._codigo_setor_global if that global is still 0.
     */
    public static String _carrega_preparos_no_listview(BA ba,ListViewWrapper _lstlistview,int _setor) throws Exception{
        if (_setor==0) {
            _executelistview_ifox(ba,_sqldatabase,"Select ID, nome_preparo from tab_preparos",(String[])(Common.Null),0,_lstlistview,(int)(2),(int)(1));
        }
        else {
            _executelistview_ifox(ba,_sqldatabase,"Select ID, nome_preparo from tab_preparos where SETOR="+BA.NumberToString(_setor),(String[])(Common.Null),0,_lstlistview,(int)(2),(int)(1));
        }
        return "";
    }
    /**
     * Shows the items of one account subdivision. The renderer reads columns by position 3 to 14,
     * so it depends on the column order of tab_contas.
     */
    public static String _carrega_produtos_lancados_listview(BA ba,ListViewWrapper _lstlistview,int _codigo_conta,int _subdivisao) throws Exception{
        _executelistview_ifox_load_lancados(ba,_sqldatabase,"SELECT * from tab_contas WHERE CODIGO_CONTA=" +BA.NumberToString(_codigo_conta)+" AND SUBDIVISAO=" + BA.NumberToString(_subdivisao),(String[])(Common.Null),0,_lstlistview);
        return "";
    }
    /**
     * Selects all ten product columns so the renderer's flag columns 3 to 8 exist.
     */
    public static String _carrega_produtos_no_listview(BA ba,ListViewWrapper _lstlistview) throws Exception{
        _executelistview_ifox_load_produtos(ba,_sqldatabase,"Select CODIGO, DESCRICAO, UNITARIO, PIZZA_MEIO, PIZZA_TRES, PIZZA_QUATRO, PEGA_PESO, PEGA_PREPARO, PEDE_OBS, VALOR_INFORMAR from tab_produtos",(String[])(Common.Null),0,_lstlistview,"COM REGISTROS");
        return "";
    }
    public static String _carrega_produtos_um_setor_no_listview(BA ba,ListViewWrapper _lstlistview,int _setor) throws Exception{
        _executelistview_ifox_load_produtos(ba,_sqldatabase,"Select CODIGO, DESCRICAO, UNITARIO, PIZZA_MEIO, PIZZA_TRES, PIZZA_QUATRO, PEGA_PESO, PEGA_PREPARO, PEDE_OBS, VALOR_INFORMAR from tab_produtos WHERE SETOR=" +BA.NumberToString(_setor),(String[])(Common.Null),0,_lstlistview,"COM REGISTROS");
        return "";
    }
    /**
     * Same as the one-sector loader, but it also drops rows with any PIZZA_MEIO, PIZZA_TRES or
     * PIZZA_QUATRO flag set.
     */
    public static String _carrega_produtos_um_setor_no_listview_semregistro(BA ba,ListViewWrapper _lstlistview,int _setor) throws Exception{
        _executelistview_ifox_load_produtos(ba,_sqldatabase,"Select CODIGO, DESCRICAO, UNITARIO, PIZZA_MEIO, PIZZA_TRES, PIZZA_QUATRO, PEGA_PESO, PEGA_PREPARO, PEDE_OBS, VALOR_INFORMAR from tab_produtos WHERE SETOR=" +BA.NumberToString(_setor)+" and PIZZA_MEIO=0 and PIZZA_TRES=0 and PIZZA_QUATRO=0",(String[])(Common.Null),0,_lstlistview,"COM REGISTROS");
        return "";
    }
    /**
     * Uses the reduced two-column mode, so the first sector code listed becomes
     * main._codigo_setor_global when that global is still 0.
     */
    public static String _carrega_setores_no_listview(BA ba,ListViewWrapper _lstlistview) throws Exception{
        _executelistview_ifox(ba,_sqldatabase,"Select setor, nome_setor from tab_setores",(String[])(Common.Null),0,_lstlistview,(int)(2),(int)(1));
        return "";
    }
    // Capitalizes the first letter of the name and of every word after a space
    public static String _converte_nome(BA ba,String _string_nome) throws Exception{
        String _strreplace = "";
        int _ii = 0;
        int _tamanho_string = 0;
        boolean _indicador_retorno = false;

        _strreplace = "";
        // Initialized on every call, before the loop uses _mid and _ucase.
        _stringfunctions._initialize((ba.processBA != null ? ba.processBA : ba));

        _tamanho_string = _string_nome.length();
        _indicador_retorno = false;
        // Walks 1-based positions. A flag records that the last character was a space, so the next
        // non-space character is upper-cased. Every other letter is copied unchanged and never
        // lower-cased. Example: "ana de souza" becomes "Ana De Souza", and "ana  x" keeps both
        // spaces and gives "Ana  X". An empty name never enters the loop, so the method returns
        // "".
        for (_ii = 1; _ii <= _tamanho_string; _ii++) {

            if (_ii==1)  {

                _strreplace =_strreplace+_stringfunctions._ucase(_stringfunctions._mid(_string_nome,_ii,(int)(1)));
            }
            else if (_stringfunctions._mid(_string_nome,_ii,(int)(1)).equals(" ")) {

                _strreplace =_strreplace+" ";
                _indicador_retorno = true;
            }
            else if ((_stringfunctions._mid(_string_nome,_ii,(int)(1)).equals(" ") == false) && (_indicador_retorno == true)) {

                _strreplace =_strreplace +_stringfunctions._ucase(_stringfunctions._mid(_string_nome,_ii,(int)(1)));
                _indicador_retorno = false;
            }
            else {

                _strreplace =_strreplace +_stringfunctions._mid(_string_nome,_ii,(int)(1));
                _indicador_retorno = false;
            };
        }
;
        _strreplace = _strreplace.replace("","");
        _strreplace = _strreplace.replace("","");
        _strreplace = _strreplace.replace("","");
        _strreplace = _strreplace.replace("","");
        _strreplace = _strreplace.replace("","");
        _strreplace = _strreplace.replace("","");
        _strreplace = _strreplace.replace("","");
        _strreplace = _strreplace.replace("","");
        _strreplace = _strreplace.replace("","");
        _strreplace = _strreplace.replace("","");
        _strreplace = _strreplace.replace("","");
        // Lowers the capital the loop put on a standalone "des": "Maria Des Anjos" becomes "Maria
        // des Anjos". It matches only when there is a space on each side, so a trailing "Des"
        // stays capitalized.
        _strreplace = _strreplace.replace(" Des "," des ");
        _strreplace = _strreplace.replace("","");
        _strreplace = _strreplace.replace("","");
        _strreplace = _strreplace.replace("","");
        return _strreplace;
    }
    // Waits the given milliseconds while still processing pending events
    public static String  _delay(BA ba,long _lngmillis) throws Exception{
        long _tempo_max = 0L;
        long _tempo_now = 0L;
        // The deadline is fixed once. The loop then keeps reading the clock and calls DoEvents, so
        // queued messages are still handled while it waits. A zero or negative wait returns at
        // once because the loop test fails on entry.
        _tempo_max = DateTime.getNow()+_lngmillis;
        _tempo_now = DateTime.getNow();
        while (_tempo_now<_tempo_max) {

            _tempo_now = DateTime.getNow();
            if (_tempo_max<_tempo_now) {

                break;
            }
            else {

                Common.DoEvents();}
        }
;
        return "";
    }
    /**
     * Clears the list, then renders the query rows. _tipoconsulta is how many columns to show (2,
     * 3 or 4), and any other value adds nothing. With _modo_reduzido 1, each row is one line of
     * its columns joined by spaces. Otherwise the first column is line one and the remaining
     * columns, joined by spaces, are line two. Rows must have at least _tipoconsulta columns.
     */
    public static String _executelistview_ifox(BA ba,SQL _sql,String _query,String[] _args,int _limit,ListViewWrapper _lstlistview,int _tipoconsulta,int _modo_reduzido) throws Exception{
        int _ii = 0;
        List _kk = null;
        String[] _consulta = null;
        _lstlistview.Clear();
        _kk = new List();
        _kk = dbutils._executememorytable(ba,_sql,_query,_args,_limit);
        _consulta = new String[0];
        Arrays.fill(_consulta,"");
        String _texto = "";
        {
            final int step44 = 1;
            final int limit44 = (int) (_kk.getSize()-1);
            // Runs over rows 0 to size-1, so an empty result leaves the list empty.
            for (_ii = (int) (0) ; (step44 > 0 && _ii <= limit44) || (step44 < 0 && _ii >= limit44); _ii = ((int)(0 + _ii + step44)) ) {
                _consulta = (String[])(_kk.Get(_ii));

                if ((_tipoconsulta==2)) {

                    if ((_modo_reduzido==1)) {

                        // Only the first row seen while the global is 0 sets it. With rows "3 Bar"
                        // and "5 Cozinha" it becomes 3, and later rows leave it alone. Parsing
                        // through double means "3.0" also gives 3.
                        if ((main._codigo_setor_global==0)) {

                            main._codigo_setor_global = (int) (double)(Double.parseDouble(_consulta[0]));
                        }
;
                        _lstlistview.AddSingleLine2(BA.ObjectToCharSequence(_consulta[0]+" "+_consulta[1]),_consulta);
                    }
                    else {

                        _lstlistview.AddTwoLines2(BA.ObjectToCharSequence(_consulta[0]),BA.ObjectToCharSequence(_consulta[1]),_consulta);
                    };
                }
                else if ((_tipoconsulta==3)) {

                    if ((_modo_reduzido==1)) {

                        _lstlistview.AddSingleLine2(BA.ObjectToCharSequence(_consulta[0]+" "+_consulta[1]+" " + _consulta[2]),_consulta);
                    }
                    else {

                        _texto = _consulta[1]+" "+_consulta[2];
                        _lstlistview.AddTwoLines2(BA.ObjectToCharSequence(_consulta[0]),BA.ObjectToCharSequence(_texto),_consulta);
                    };
                }
                else if ((_tipoconsulta==4)) {

                    if ((_modo_reduzido==1)) {

                        _lstlistview.AddSingleLine2(BA.ObjectToCharSequence(_consulta[0]+" "+_consulta[1]+" " + _consulta[2]+" " + _consulta[3]),_consulta);
                    }
                    else {

                        _texto = _consulta[1]+" "+_consulta[2]+" " + _consulta[3];
                        _lstlistview.AddTwoLines2(BA.ObjectToCharSequence(_consulta[0]),BA.ObjectToCharSequence(_texto),_consulta);
                    };
                };
            }
        };
        return "";
    }
    /**
     * Clears the list, then renders account lines by column position: 3 quantity, 4 description, 5
     * unit price, 6 preparation, 7 to 10 pizza part markers, and 11 to 14 pizza names. Any
     * non-numeric text in a numeric position throws out of the method.
     */
    public static String _executelistview_ifox_load_lancados(BA ba,SQL _sql,String _query,String[] _args,int _limit,ListViewWrapper _lstlistview) throws Exception{
        int _ii = 0;
        List _kk = null;
        String[] _consulta = null;

        double _QTE = 0;
        String _descricao_produto = "";
        double _UNITARIO = 0;
        String _PREPARO = "";
        int _PARTE_PIZZA_1 = 0;
        int _PARTE_PIZZA_2 = 0;
        int _PARTE_PIZZA_3 = 0;
        int _PARTE_PIZZA_4 = 0;
        String _NOME_PIZZA_A = "";
        String _NOME_PIZZA_B = "";
        String _NOME_PIZZA_C = "";
        String _NOME_PIZZA_D = "";
        String _UNITARIO_FORMATADO = "";


        _lstlistview.Clear();
        _kk = new List();
        _kk = dbutils._executememorytable(ba,_sql,_query,_args,_limit);
        _consulta = new String[0];
        Arrays.fill(_consulta,"");
        {
            final int step69 = 1;
            final int limit69 = (int) (_kk.getSize()-1);
            for (_ii = (int) (0) ; (step69 > 0 && _ii <= limit69) || (step69 < 0 && _ii >= limit69); _ii = ((int)(0 + _ii + step69)) ) {
                _consulta = (String[])(_kk.Get(_ii));

                _QTE = (double)(Double.parseDouble(_consulta[(int)(3)]));
                _descricao_produto = _consulta[(int)(4)];
                _UNITARIO = (double)(Double.parseDouble(_consulta[(int)(5)]));
                _PREPARO = _consulta[(int)(6)];
                _PARTE_PIZZA_1 = (int) (double)(Double.parseDouble(_consulta[(int)(7)]));
                _PARTE_PIZZA_2 = (int) (double)(Double.parseDouble(_consulta[(int)(8)]));
                _PARTE_PIZZA_3 = (int) (double)(Double.parseDouble(_consulta[(int)(9)]));
                _PARTE_PIZZA_4 = (int) (double)(Double.parseDouble(_consulta[(int)(10)]));
                _NOME_PIZZA_A = _consulta[(int)(11)];
                _NOME_PIZZA_B = _consulta[(int)(12)];
                _NOME_PIZZA_C = _consulta[(int)(13)];
                _NOME_PIZZA_D = _consulta[(int)(14)];
                _UNITARIO_FORMATADO = Common.NumberFormat2(_UNITARIO,(int)(0),(int)(2),(int)(2),anywheresoftware.b4a.keywords.Common.False).replace(".",",");
                if ((_UNITARIO_FORMATADO.equals(",00")==false)) {

                    while (_UNITARIO_FORMATADO.length()<9) {

                        _UNITARIO_FORMATADO = " "+_UNITARIO_FORMATADO;
                    }
                };
                // Any ".000" in the quantity text is removed, so a value rendered as "2.000" shows
                // as "2". Other forms are shown as produced.
                String _qtd = BA.NumberToString(_QTE);
                if (_qtd.indexOf(".000")>0) {
                    _qtd = _qtd.replace(".000","");
                }
                // The description is cut or right-padded to exactly 20 characters so quantities
                // and names line up. "Refrigerante lata 350ml" (23 characters) keeps its first 20,
                // and "Agua" gets 16 trailing spaces.
                if ((_descricao_produto.length() >20)) {

                    _descricao_produto = _descricao_produto.substring((int)(0),(int)(20));
                }
                else {

                    while (_descricao_produto.length()<20) {

                        _descricao_produto = _descricao_produto+" ";
                    }
                };
                // Markers are tested from most parts down. With parts 1 to 4 all nonzero, line one
                // ends with name A and line two is /B/C/D plus the preparation. With parts 1 to 3
                // nonzero, line two is /B/C. With parts 1 and 2 nonzero, line two is A/B. If part
                // 1 or 2 is 0, the row is a plain item whatever parts 3 and 4 hold.
                if (((_PARTE_PIZZA_1 !=0) && (_PARTE_PIZZA_2 !=0) && (_PARTE_PIZZA_3 !=0) && (_PARTE_PIZZA_4 !=0))) {

                    _lstlistview.AddTwoLines2(BA.ObjectToCharSequence(_qtd+" "+_descricao_produto+"  "+_NOME_PIZZA_A),BA.ObjectToCharSequence("/"+_NOME_PIZZA_B+"/"+ _NOME_PIZZA_C+"/"+_NOME_PIZZA_D+"-"+_PREPARO),_consulta);
                }
                else if (((_PARTE_PIZZA_1 !=0) && (_PARTE_PIZZA_2 !=0) && (_PARTE_PIZZA_3 !=0))) {

                    _lstlistview.AddTwoLines2(BA.ObjectToCharSequence(_qtd+" "+_descricao_produto+"  "+_NOME_PIZZA_A),BA.ObjectToCharSequence("/"+_NOME_PIZZA_B+"/"+_NOME_PIZZA_C+"-"+_PREPARO),_consulta);
                }
                else if (((_PARTE_PIZZA_1 !=0) && (_PARTE_PIZZA_2 !=0))) {

                    _lstlistview.AddTwoLines2(BA.ObjectToCharSequence(_qtd+" "+_descricao_produto),BA.ObjectToCharSequence("   "+_NOME_PIZZA_A+"/"+_NOME_PIZZA_B+"-"+_PREPARO),_consulta);
                }
                else {

                    // Plain items get a second line only when there is preparation text.
                    if ((_PREPARO.length()>0)) {

                        _lstlistview.AddTwoLines2(BA.ObjectToCharSequence(_qtd+" "+_descricao_produto),BA.ObjectToCharSequence(" "+_PREPARO),_consulta);
                    }
                    else {

                        _lstlistview.AddSingleLine2(BA.ObjectToCharSequence(_qtd+" "+_descricao_produto),_consulta);
                    };
                };
            }
        };
        return "";
    }
    /**
     * Clears the list, then renders product rows. In "SEM REGISTROS" mode line one is blank. In
     * any other mode line one is the code, three spaces, then columns 3 to 8 joined with no
     * separator, so the query must return at least nine columns. Line two is the description cut
     * to 20 characters, followed by the price.
     */
    public static String _executelistview_ifox_load_produtos(BA ba,SQL _sql,String _query,String[] _args,int _limit,ListViewWrapper _lstlistview,String _tipoexibicao) throws Exception{
        int _ii = 0;
        List _kk = null;
        String[] _consulta = null;

        String _TEXTO_LINHA_1 = "";
        String _TEXTO_LINHA_2 = "";
        String _preco_red = "";


        _lstlistview.Clear();
        _kk = new List();
        _kk = dbutils._executememorytable(ba,_sql,_query,_args,_limit);
        _consulta = new String[0];
        Arrays.fill(_consulta,"");
        {
            final int step108 = 1;
            final int limit108 = (int) (_kk.getSize()-1);
            for (_ii = (int) (0) ; (step108 > 0 && _ii <= limit108) || (step108 < 0 && _ii >= limit108); _ii = ((int)(0 + _ii + step108)) ) {
                _consulta = (String[])(_kk.Get(_ii));

                if (_tipoexibicao.equals("SEM REGISTROS")==true) {
                    _TEXTO_LINHA_1 = "";
                }
                else {

                    _TEXTO_LINHA_1 = _consulta[0]+"   "+_consulta[3]+_consulta[4]+_consulta[5]+_consulta[6]+_consulta[7]+_consulta[8];
                };
                // Formats with no minimum integer digits, exactly two decimals and no grouping,
                // then swaps the point for a comma. So 12.5 gives "12,50", 0.5 gives ",50", and 0
                // gives ",00".
                _preco_red = Common.NumberFormat2(Double.parseDouble(_consulta[(int)(2)]),(int)(0),(int)(2),(int)(2),anywheresoftware.b4a.keywords.Common.False).replace(".",",");

                _TEXTO_LINHA_2  =_consulta[1];
                if ((_TEXTO_LINHA_2.length() >20)) {
                    _TEXTO_LINHA_2 = _TEXTO_LINHA_2.substring((int)(0),(int)(20));
                }
;

                // Two spaces are always added, and the price follows only when it is not ",00".
                if ((_preco_red.equals(",00"))) {
                    _TEXTO_LINHA_2 = _TEXTO_LINHA_2+"  ";
                }
                else {
                    _TEXTO_LINHA_2 = _TEXTO_LINHA_2+"  "+_preco_red;
                };

                _lstlistview.AddTwoLines2(BA.ObjectToCharSequence(_TEXTO_LINHA_1),BA.ObjectToCharSequence(_TEXTO_LINHA_2),_consulta);

            }
        };
        return "";
    }
    /**
     * Must run before any other method here, since it creates the shared objects and fills the
     * constants. The SQL object is only created here; nothing in this method opens it.
     */
    public static String _process_globals() throws Exception{
        rotinas._sqldatabase = new SQL();
        rotinas._tcpstreams = new AsyncStreams();
        rotinas._tcpclient = new SocketWrapper();
        rotinas._tcpport = "";
        rotinas._tcphost = "";
        rotinas._csvstringutils = new StringUtils();
        rotinas._sparestringutils = new StringUtils();
        rotinas._stringfunctions = new stringfunctions();
        rotinas._dadosarquivoconfig = main._xorwithappkey(new byte[]{}, 73981);
        rotinas._tcpserver = new SocketWrapper.ServerSocketWrapper();
        rotinas._mensagem_tcp = "";
        rotinas._stxchar = Common.Chr((int)(2));
        rotinas._etxchar = Common.Chr((int)(3));
        rotinas._enq_5 = Common.Chr((int)(5));
        rotinas._ack_6 = Common.Chr((int)(6));

        rotinas._soh_1 = Common.Chr((int)(1));
        rotinas._dle_16 = Common.Chr((int)(16));
        rotinas._nak_21 = Common.Chr((int)(21));
        rotinas._sub_26 = Common.Chr((int)(26));
        rotinas._mestre_se_vendedor_existe = 3;
        rotinas._mestre_tablet_pede_arq_produtos = 45;
        rotinas._mestre_tablet_pede_arq_setores = 47;
        rotinas._mestre_tablet_pede_arq_preparos = 48;
        rotinas._mestre_sincroniza_relogio_rest = 49;
        rotinas._mestre_celular_envia_pedido = 50;
        rotinas._mestre_celular_pede_conta = 51;
        rotinas._mestre_celular_conta_aberta = 52;
        rotinas._mestre_celular_imprimir_conta = 53;
        rotinas._mestre_celular_pede_mapa = 54;
        rotinas._mestre_tablet_pede_arq_conta = 55;
        rotinas._mestre_celular_pede_conta_bt32 = 60;
        rotinas._mestre_celular_pede_conta_bt42 = 61;
        rotinas._mestre_celular_pede_conta_bt56 = 62;
        rotinas._mestre_celular_pede_marcar_conta_emitida = 57;
        return "";
    }
    /**
     * Replaces tab_preparos with the contents of preparos.csv from the internal directory. A
     * failed delete is only logged. The file read is not guarded, so a missing file throws out of
     * the method after the table may already be empty. Row 0 is skipped as a header. A row that
     * fails to parse or insert is logged and skipped, and the remaining rows still load.
     */
    public static String _repassa_preparos(anywheresoftware.b4a.BA ba) throws Exception{
        int _nn = 0;
        List _kk = null;
        String[] _consulta = null;
        _kk = new List();
        int _ID_PREPARO = 0;
        String _NOME_PREPARO = "";
        int _SETOR = 0;
        String _mm = "";
        String _dir = "";

        try {
            _sqldatabase.ExecNonQuery("DELETE FROM tab_preparos");
        } catch (Exception e10) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e10);
            Common.LogImpl("", "Repassa_Preparos" + Common.LastException(ba).getMessage(),0);
        }
        _dir = File.getDirInternal();
        _mm = File.ReadString(_dir,"preparos.csv");
        // The raw file text is logged before parsing, and the variable is then reused as scratch
        // for the sector field.
        Common.LogImpl("", _mm,0);
        _kk =_csvstringutils.LoadCSV(_dir,"preparos.csv",BA.ObjectToChar(","));

        {
            final int step18 = 1;
            final int limit18 = (int) (_kk.getSize()-1);
            for (_nn = (int) (0) ; (step18 > 0 && _nn <= limit18) || (step18 < 0 && _nn >= limit18); _nn = ((int)(0 + _nn + step18)) ) {
                _consulta = (String[])(_kk.Get(_nn));
                if (_nn>0) {
                    try {
                        _ID_PREPARO = (int) (double)(Double.parseDouble(_consulta[(int)(0)]));
                        _NOME_PREPARO = _consulta[(int)(1)];

                        _mm = _consulta[(int)(2)];
                        // When the sector field has a comma after its first character, its last
                        // character is dropped, so "4," becomes "4". Parsing through double lets
                        // "4.0" give 4.
                        if (_mm.indexOf(",")>0) {
                            _mm = _mm.substring((int)(0),_mm.length()-1);
                        }
                        _SETOR = (int) (double)(Double.parseDouble(_mm));
                        try {
                            // ID and sector are concatenated into the SQL, and the name is bound
                            // as a parameter so quotes in it do not break the statement. With no
                            // column list, the table must have exactly these three columns in this
                            // order.
                            _sqldatabase.ExecNonQuery2("INSERT INTO tab_preparos VALUES ("+ BA.NumberToString(_ID_PREPARO)+",?," + BA.NumberToString(_SETOR)+")", Common.ArrayToList(new Object[]{_NOME_PREPARO}));
                        } catch (Exception e9) {
                            (ba.processBA == null ? ba : ba.processBA).setLastException(e9);
                            Common.LogImpl("", "Repassa_Preparos1" + Common.LastException(ba).getMessage(),0);
                        }

                    } catch (Exception e14) {
                        (ba.processBA == null ? ba : ba.processBA).setLastException(e14);
                        Common.LogImpl("", "Repassa_Preparos2" + Common.LastException(ba).getMessage(),0);
                    }
                }
            }
        };
        return "";
    }

    /**
     * Same delete-then-insert pattern and error handling as _repassa_preparos, for tab_produtos
     * from produtos.csv. Each data row needs 11 fields: sector, code, description, unit price,
     * then seven integer flag columns. A shorter row fails with an index error that is caught,
     * logged and skipped.
     */
    public static String _repassa_produtos(anywheresoftware.b4a.BA ba) throws Exception{
        int _nn = 0;
        List _kk = null;
        String[] _consulta = null;
        _kk = new List();
        int _SETOR = 0;
        String _DESCRICAO = "";
        int _CODIGO = 0;
        float _UNITARIO = 0f;
        int _PIZZA_MEIO = 0;
        int _PIZZA_TRES = 0;
        int _PIZZA_QUATRO = 0;
        int _PESAVEL = 0;
        int _PEGA_PREPARO = 0;
        int _OBSERVACAO = 0;
        int _PERMITE_VALOR_DIGITADO = 0;
        String _mm = "";
        String _dir = "";

        try {
            _sqldatabase.ExecNonQuery("DELETE FROM tab_produtos");
        } catch (Exception e11) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e11);
            Common.LogImpl("", "Repassa_Produtos" + Common.LastException(ba).getMessage(),0);
        }
        _dir = File.getDirInternal();
        _mm = File.ReadString(_dir,"produtos.csv");
        Common.LogImpl("", _mm,0);
        _kk =_csvstringutils.LoadCSV(_dir,"produtos.csv",BA.ObjectToChar(","));

        {
            final int step18 = 1;
            final int limit18 = (int) (_kk.getSize()-1);
            for (_nn = (int) (0) ; (step18 > 0 && _nn <= limit18) || (step18 < 0 && _nn >= limit18); _nn = ((int)(0 + _nn + step18)) ) {
                _consulta = (String[])(_kk.Get(_nn));
                if (_nn>0) {
                    try {
                        _SETOR = (int) (double)(Double.parseDouble(_consulta[(int)(0)]));
                        _CODIGO = (int) (double)(Double.parseDouble(_consulta[(int)(1)]));
                        _DESCRICAO = _consulta[(int)(2)];

                        // The price is held as float, so the number written into the SQL comes
                        // from the float value.
                        _UNITARIO = (float) (double)(Double.parseDouble(_consulta[(int)(3)]));
                        _PIZZA_MEIO = (int) (double)(Double.parseDouble(_consulta[(int)(4)]));
                        _PIZZA_TRES = (int) (double)(Double.parseDouble(_consulta[(int)(5)]));
                        _PIZZA_QUATRO = (int) (double)(Double.parseDouble(_consulta[(int)(6)]));
                        _PESAVEL = (int) (double)(Double.parseDouble(_consulta[(int)(7)]));
                        _PEGA_PREPARO = (int) (double)(Double.parseDouble(_consulta[(int)(8)]));
                        _OBSERVACAO = (int) (double)(Double.parseDouble(_consulta[(int)(9)]));
                        _PERMITE_VALOR_DIGITADO = (int) (double)(Double.parseDouble(_consulta[(int)(10)]));
                        try {
                            // The first value is SQL null and the other eleven follow in CSV
                            // order, so the table must have twelve columns in that order. Only the
                            // description is bound as a parameter.
                            _sqldatabase.ExecNonQuery2("INSERT INTO tab_produtos VALUES (null, "+ BA.NumberToString(_SETOR)+","+BA.NumberToString(_CODIGO)+",?," + BA.NumberToString(_UNITARIO)+","+ BA.NumberToString(_PIZZA_MEIO)+","+ BA.NumberToString(_PIZZA_TRES)+","+ BA.NumberToString(_PIZZA_QUATRO)+","+ BA.NumberToString(_PESAVEL)+","+BA.NumberToString(_PEGA_PREPARO)+
                                    ","+ BA.NumberToString(_OBSERVACAO)+","+ BA.NumberToString(_PERMITE_VALOR_DIGITADO) +")", Common.ArrayToList(new Object[]{_DESCRICAO}));
                        } catch (Exception e9) {
                            (ba.processBA == null ? ba : ba.processBA).setLastException(e9);
                            Common.LogImpl("", "Repassa_Produtos1" + Common.LastException(ba).getMessage(),0);
                        }

                    } catch (Exception e14) {
                        (ba.processBA == null ? ba : ba.processBA).setLastException(e14);
                        Common.LogImpl("", "Repassa_Produtos2" + Common.LastException(ba).getMessage(),0);
                    }
                }
            }
        };
        return "";
    }
    /**
     * Replaces tab_setores from setores.csv with the same delete-then-insert pattern and error
     * handling. Row 0 is a header, and each later row needs a code and a name.
     */
    public static String _repassa_setores(anywheresoftware.b4a.BA ba) throws Exception{
        int _nn = 0;
        List _kk = null;
        String[] _consulta = null;
        _kk = new List();
        int _CODIGO_SETOR = 0;
        String _NOME_SETOR = "";
        String _mm = "";
        String _dir = "";

        try {
            _sqldatabase.ExecNonQuery("DELETE FROM tab_setores");
        } catch (Exception e9) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e9);
            Common.LogImpl("", "Repassa_Setores" + Common.LastException(ba).getMessage(),0);
        }
        _dir = File.getDirInternal();
        _mm = File.ReadString(_dir,"setores.csv");
        Common.LogImpl("", _mm,0);
        _kk =_csvstringutils.LoadCSV(_dir,"setores.csv",BA.ObjectToChar(","));

        {
            final int step18 = 1;
            final int limit18 = (int) (_kk.getSize()-1);
            for (_nn = (int) (0) ; (step18 > 0 && _nn <= limit18) || (step18 < 0 && _nn >= limit18); _nn = ((int)(0 + _nn + step18)) ) {
                _consulta = (String[])(_kk.Get(_nn));
                if (_nn>0) {
                    try {
                        _CODIGO_SETOR = (int) (double)(Double.parseDouble(_consulta[(int)(0)]));
                        _NOME_SETOR = _consulta[(int)(1)];

                        _mm = _NOME_SETOR;
                        // A name with a comma after its first character is cut at that comma, so
                        // "Bar,1" stores "Bar". A name with no comma, or with one only in first
                        // position, is kept whole.
                        if (_mm.indexOf(",")>0) {
                            _mm = _mm.substring((int)(0),_mm.indexOf(","));
                        }
                        try {
                            // Two-column insert with no column list; the code is concatenated and
                            // the name is bound as a parameter.
                            _sqldatabase.ExecNonQuery2("INSERT INTO tab_setores VALUES ("+ BA.NumberToString(_CODIGO_SETOR)+",?)", Common.ArrayToList(new Object[]{_mm}));
                        } catch (Exception e8) {
                            (ba.processBA == null ? ba : ba.processBA).setLastException(e8);
                            Common.LogImpl("", "Repassa_Produtos1" + Common.LastException(ba).getMessage(),0);
                        }

                    } catch (Exception e13) {
                        (ba.processBA == null ? ba : ba.processBA).setLastException(e13);
                        Common.LogImpl("", "Repassa_Produtos2" + Common.LastException(ba).getMessage(),0);
                    }
                }
            }
        };
        return "";
    }
}
