/*
 * Serves as the entry screen and loads the process-wide state that other screens read: settings
 * from config.txt, the working database, and the server host and port kept in rotinas. Lifecycle
 * callbacks become named events through processBA: onCreate waits through WaitForLayout,
 * afterFirstLayout runs the globals and raises activity_create, and the static underscore methods
 * handle those events. initializeProcessGlobals runs the _process_globals of every listed module
 * once per process, in a fixed order; consulta_produto reaches it through reflection. The start
 * button opens the menu activity and the exit button finishes this one.
 */
package iFox.PdvRest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	/**
	 * Points at the live instance. It is set in onCreate and onResume, cleared by onPause unless
	 * dontPause is set, and read by the static event handlers and posted runnables.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the module globals run only once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
/**
 * Set to "1.0" in _process_globals and used in screen titles such as "iFox versão 1.0".
 */
public static String _appversion = "";
public static String _datadirectory = "";
public static int _tipo_conta = 0;
/**
 * Read from offset_conta, with a default of 80000.
 */
public static int _offset_conta = 0;
public static String _mensagem_conta = "";
public static String _mensagem_bar = "";
public static int _codigo_conta = 0;
public static int _subdivisao_conta = 0;
public static int _cod_atendente = 0;
public static int _qte_pessoas = 0;
public static String _nome_cliente = "";
public static int _codigo_setor_global = 0;
public static String _comando_file_transfer = "";
/**
 * The pede_* and habilita_botao_imprimir settings keep the raw text from config.txt: "N" by
 * default, "S" for habilita_botao_imprimir.
 */
public static String _pede_atendente = "";
public static String _pede_atendente_bar = "";
public static String _pede_sempre_atendente = "";
public static String _pede_pessoas = "";
public static String _pede_pessoas_bar = "";
public static String _pede_nome_cliente = "";
public static String _pede_bar_local_cliente = "";
public static String _habilita_botao_imprimir = "";
/**
 * True only when usa_garcom_eletronico is exactly "S"; "s" or "Sim" give false.
 */
public static boolean _usa_garcom_eletronico = false;
/**
 * Read from limite_bytes_tsp, with a default of 2000.
 */
public static int _limite_bytes_tsp = 0;
/**
 * bt_usa_bt and bt_32colunas are true only for "S"; the printer name and MAC default to empty
 * strings.
 */
public static boolean _bt_usa_bt = false;
public static String _bt_printer_name = "";
public static String _bt_printer_mac = "";
public static boolean _bt_32colunas = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_iniciar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_sair = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_ipserver = null;
public iFox.PdvRest.menu _menu = null;
public iFox.PdvRest.rotinas _rotinas = null;
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// On the first start in this process, processBA is created and the device scale is set. A
		// later onCreate instead finishes a paused instance recorded in previousOne, if that is a
		// different object.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "iFox.PdvRest", "iFox.PdvRest.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout clears the flag, once the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted from here, with a 5 ms delay, only when startFromActivity
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms while the root layout has zero width. Once the layout is sized, it
	 * pins the layout params to that size, sets afterFirstLayout and calls afterFirstLayout on the
	 * current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Ignores a stale instance whose poll fires after a newer one has become current.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "iFox.PdvRest", "iFox.PdvRest.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "iFox.PdvRest.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the activity globals. On the first create this reads
        // config.txt and opens the database before _activity_create shows the server address.
        initializeProcessGlobals();        
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// No resume is raised if activity_create left another instance current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidating the menu through reflection builds any items added
        // during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an "activity_actionbarhomeclick" handler
            // exists; reflection errors are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        
		// With no items added, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
                    e.printStackTrace();
				}
			}
			// Item taps raise "<eventname>_click" in lower case.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, Back is consumed immediately and decided later on the handler;
            // a false result there finishes the activity.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
                    return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. _activity_keypress returns true for Back, so
			// Back leaves this screen open and btn_sair is how it closes.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As on key-down, a null or true result consumes the key-up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped before afterFirstLayout has created the wrapper, or for an instance that is no
        // longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its user-closed flag, which is true after
        // btn_sair calls Finish.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the activity is marked paused and mostCurrent is cleared, so
        // ResumeMessage and the static handlers see no live instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a pause without finishing is recorded for the next onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised later by ResumeMessage, and only if this instance is still current
        	// when the message runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA handles the result first; hooks then receive the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising "globals" runs _globals, which recreates the view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one "activity_permissionresult" event per permission, with true when its grant
        // result is 0 (PackageManager.PERMISSION_GRANTED); both arrays are read at the same index.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public static void initializeProcessGlobals() {
    // The flag is set before the calls, so a second caller, such as consulta_produto's reflective
    // call, returns at once, and a failed run is not repeated.
    if (main.processGlobalsRun == false) {
        main.processGlobalsRun = true;
        try {
            // rotinas runs before main because main._process_globals writes rotinas._tcphost,
            // _tcpport and _sqldatabase. Anything rotinas._process_globals assigns to those fields
            // is therefore replaced by main's values, not the reverse.
            rotinas._process_globals();
            main._process_globals();
            menu._process_globals();
            abre_conta._process_globals();
            abre_conta_pegaprod._process_globals();
            abre_conta_pegaprod_teclado._process_globals();
            consulta_produto._process_globals();
            download._process_globals();
            emite_mostra_conta._process_globals();
            filetransfer._process_globals();
            mapa_mesas._process_globals();
        } catch (Exception e) {
            // A checked exception from any module is rethrown unchecked, which stops
            // afterFirstLayout.
            throw new RuntimeException(e);
        }
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// A width greater than the height loads the "Deitado" layout; a taller or square screen loads
// "Pe".
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
mostCurrent._activity.LoadLayout("iRest_Main_Deitado",mostCurrent.activityBA);
 }else {
mostCurrent._activity.LoadLayout("iRest_Main_Pe",mostCurrent.activityBA);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("iFox versão "+_appversion));
// With host "srv" and port "9000" the label reads "Servidor: srv:9000"; empty settings give
// "Servidor: :".
mostCurrent._lbl_ipserver.setText(BA.ObjectToCharSequence("Servidor: "+mostCurrent._rotinas._tcphost+":"+mostCurrent._rotinas._tcpport));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btn_iniciar_click() throws Exception{
// Opens the menu activity from the class that menu.getObject returns; this activity is not
// finished.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._menu.getObject()));
return "";
}
public static String  _btn_sair_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Must run before _activity_create, which sets the text of _lbl_ipserver after LoadLayout.
mostCurrent._btn_iniciar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_sair = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_ipserver = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
// The settings ship in the assets and are copied to the internal folder on the first start; the copy is the one to edit.
public static java.util.Properties  _le_configuracao() throws Exception{
java.util.Properties _cfg = new java.util.Properties();
// The copy from the assets happens only when the internal file is missing, so an existing internal
// copy is never overwritten.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"config.txt")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"config.txt",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"config.txt");
 };
// Reads the whole file into one string and parses it as java.util.Properties (key=value lines, '#'
// comments); keys that are missing fall back to the defaults passed to getProperty below.
_cfg.load(new java.io.StringReader(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"config.txt")));
return _cfg;
}
public static String  _process_globals() throws Exception{
java.util.Properties _cfg = null;
// The configuration is read first, and every setting below comes from it.
_cfg = _le_configuracao();
_appversion = "1.0";
_datadirectory = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_tipo_conta = (int) (1);
_codigo_conta = (int) (0);
_subdivisao_conta = (int) (0);
_cod_atendente = (int) (0);
_qte_pessoas = (int) (0);
_nome_cliente = "";
_codigo_setor_global = (int) (0);
_comando_file_transfer = "";
// Numbers are parsed as a double and truncated: "80000" gives 80000 and "80000.5" gives 80000.
// Text that is not a number throws NumberFormatException, which initializeProcessGlobals rethrows.
_offset_conta = (int)(Double.parseDouble(_cfg.getProperty("offset_conta","80000")));
_mensagem_conta = _cfg.getProperty("mensagem_conta","Mesa");
_mensagem_bar = _cfg.getProperty("mensagem_bar","Bar");
_pede_atendente = _cfg.getProperty("pede_atendente","N");
_pede_atendente_bar = _cfg.getProperty("pede_atendente_bar","N");
_pede_sempre_atendente = _cfg.getProperty("pede_sempre_atendente","N");
_pede_pessoas = _cfg.getProperty("pede_pessoas","N");
_pede_pessoas_bar = _cfg.getProperty("pede_pessoas_bar","N");
_pede_nome_cliente = _cfg.getProperty("pede_nome_cliente","N");
_pede_bar_local_cliente = _cfg.getProperty("pede_bar_local_cliente","N");
_habilita_botao_imprimir = _cfg.getProperty("habilita_botao_imprimir","S");
// Flag comparisons are exact and case-sensitive, so only "S" turns a setting on.
_usa_garcom_eletronico = _cfg.getProperty("usa_garcom_eletronico","N").equals("S");
_limite_bytes_tsp = (int)(Double.parseDouble(_cfg.getProperty("limite_bytes_tsp","2000")));
_bt_usa_bt = _cfg.getProperty("bt_usa_bt","N").equals("S");
_bt_printer_name = _cfg.getProperty("bt_printer_name","");
_bt_printer_mac = _cfg.getProperty("bt_printer_mac","");
_bt_32colunas = _cfg.getProperty("bt_32colunas","N").equals("S");
// Host and port stay as text and default to empty strings; the main screen label shows them.
rotinas._tcphost = _cfg.getProperty("host","");
rotinas._tcpport = _cfg.getProperty("port","");
// The pristine database ships in the assets; the working copy lives in the internal folder.
dbutils._copydbfromassets(processBA,"bdados.db");
// Opens the internal copy of the database; the third argument, True, lets the file be created if
// it is missing.
rotinas._sqldatabase.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"bdados.db",anywheresoftware.b4a.keywords.Common.True);
return "";
}
// Strings of the program are kept as they are: nothing is encoded, so the bytes come back unchanged.
public static String  _xorwithappkey(byte[] _data,int _key) throws Exception{
return new String(_data,"UTF8");
}
}
