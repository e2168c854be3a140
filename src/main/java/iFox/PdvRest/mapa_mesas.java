/*
 * Shows a screen that asks a server over TCP for a table map and lists the map once it arrives as
 * mapa.csv in internal storage. Android lifecycle callbacks call into processBA, and creation
 * waits until the content view has a nonzero width; then globals are set up and _activity_create
 * runs. _activity_create removes any old mapa.csv, builds the request in rotinas, starts the
 * filetransfer service and opens the socket. _socket1_connected then writes that request through
 * rotinas' streams, and _zera_updateprogress lists the file's rows once it exists. State is shared
 * through static fields, with mostCurrent pointing at the live instance.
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

public class mapa_mesas extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is true; the static _
	 * handlers and the runnables reach views and state through it without a null check, so they
	 * expect an instance to be current.
	 */
	public static mapa_mesas mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout, which stops polling once it is
	 * true, so afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Static, so it is true only until the first afterFirstLayout in the process finishes;
	 * _activity_create receives true once and false on every later recreation.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static, so the first onCreate in the process builds it and every later instance reuses it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it if
     * it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause leaves processBA unpaused, keeps mostCurrent and logs that the activity
     * is not paused.
     */
    public static boolean dontPause;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview_conta = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_voltar = null;
public iFox.PdvRest.b4xloadingindicator _b4xloadingindicator1 = null;
public iFox.PdvRest.main _main = null;
public iFox.PdvRest.rotinas _rotinas = null;
public iFox.PdvRest.filetransfer _filetransfer = null;
/**
 * Null until the first key press, then caches whether an activity_keypress sub exists so the
 * lookup runs once per instance; onKeyUpSubExist does the same for activity_keyup.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

public static Class<?> getObject() {
		return mapa_mesas.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process creates processBA and sets the device scale;
		// later ones skip that and instead finish a leftover previous instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "iFox.PdvRest", "iFox.PdvRest.mapa_mesas");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mapa_mesas).");
				p.finish();
			}
		}
        // The activity stays marked paused and the shared activityBA reference stays empty until
        // afterFirstLayout sets it to this instance's.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is passed to startFromActivity, and it is also posted after 5 ms only when that call
        // returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the content view has a nonzero width, then pins its layout params to
	 * the measured size before running afterFirstLayout; it returns quietly if creation already
	 * ran or no instance is current.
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
        // An instance that stopped being current during the layout wait is not set up.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "iFox.PdvRest", "iFox.PdvRest.mapa_mesas");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "iFox.PdvRest.mapa_mesas", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before activity globals, and both before activity_create, because
        // _globals creates the view wrappers that _activity_create styles and uses.
        initializeProcessGlobals();        
        initializeGlobals();
        
        BA.LogInfo("** Activity (mapa_mesas) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If this instance stopped being current while activity_create ran, the resume steps are
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mapa_mesas) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection only on API 11 or later; a failure is
        // printed and ignored.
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
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists, and onOptionsItemSelected raises that event on a home press.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over the menu; otherwise the items queued by addMenuItem are
        // added, and with none queued the method returns false so no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        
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
			// Each item raises its event name in lower case plus "_click", with the item title as
			// sender.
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
        // A hook returning true consumes the key before any sub is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // Back on API 18 or later is posted to the handler and reported as handled at once,
            // and the posted runnable may still finish the activity; other keys run the sub
            // synchronously and fall through to the default handling only when it returns false.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key, and false on Back finishes the activity;
			// because _activity_keypress returns true for Back, that key never closes this screen
			// and _btn_voltar_click is the way out.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// Same rule as runDirectly: null or true consumes the key-up, false lets the default
			// handling run.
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
        // _activity is null until afterFirstLayout runs, so a pause during the layout wait skips
        // every step below, as does a pause in an instance that is not current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (mapa_mesas) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mapa_mesas) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish it
        // if it is still alive.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on every destroy, even when it refers to another instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, and ResumeMessage drops it if
        	// mostCurrent was cleared or another instance became current first.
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
            BA.LogInfo("** Activity (mapa_mesas) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first; the hook then receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission gets its own activity_permissionresult event pairing its name with
        // whether its grant result is 0, which is PackageManager.PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public static void initializeProcessGlobals() {
             try {
                // main's initializeProcessGlobals is found by reflection from the package name;
                // any failure, including a missing class or method, is rethrown unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").
                    getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
// Loads the landscape layout when the activity is wider than tall and the portrait one otherwise,
// so equal sides get the portrait layout; the layout must be loaded before the list's label is
// styled.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
mostCurrent._activity.LoadLayout("Mapa_Mesa_Deitado",mostCurrent.activityBA);
 }else {
mostCurrent._activity.LoadLayout("Mapa_Mesa_Pe",mostCurrent.activityBA);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("iFox versão "+mostCurrent._main._appversion));
_label = mostCurrent._listview_conta.getSingleLineLayout().Label;
_label.setTextSize((float) (14));
_label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// The map file is pushed to filetransfer, which routes its callbacks here while the command is "PEDE MAPA".
mostCurrent._main._comando_file_transfer = "PEDE MAPA";
// Removing the old file first means _zera_updateprogress can list only a map received for this
// request, not one left from an earlier visit.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"mapa.csv")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"mapa.csv");
 };
// The request is _mestre_celular_pede_mapa padded to at least three digits (7 gives "007") plus a
// colon, wrapped in _stxchar and _etxchar; it must be built before _conecta_com_servidor because
// _socket1_connected writes _mensagem_tcp.
mostCurrent._rotinas._mensagem_tcp = BA.ObjectToString(mostCurrent._rotinas._stxchar)+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._rotinas._mestre_celular_pede_mapa,(int) (3),(int) (0))+":"+BA.ObjectToString(mostCurrent._rotinas._etxchar);
_conecta_com_servidor();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returning true for Back makes runDirectly consume the key without finishing.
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
public static String  _btn_voltar_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _astreams_error() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Erro de comunicação"),BA.ObjectToCharSequence("Erro WiFi"),mostCurrent.activityBA);
// Closes the streams before the socket that feeds them.
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
return "";
}
public static String  _astreams_newdata(byte[] _buffer) throws Exception{
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
return "";
}
public static String  _conecta_com_servidor() throws Exception{
// filetransfer is started before the connection attempt, and the loading indicator stays up until
// _zera_updateprogress or a failure path hides it.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._filetransfer.getObject()));
mostCurrent._b4xloadingindicator1._show();
try { 
mostCurrent._rotinas._tcpclient.Initialize("Socket1");
// The port string is parsed as a double and truncated, so "9100" and "9100.0" both work; a
// non-numeric port or a synchronous connect error lands in the catch, which reports failure
// through _socket1_connected(False); otherwise the outcome arrives through the "Socket1" prefix
// set above, with a 3000 ms timeout.
mostCurrent._rotinas._tcpclient.Connect(processBA,mostCurrent._rotinas._tcphost,(int)(Double.parseDouble(mostCurrent._rotinas._tcpport)),(int) (3000));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._b4xloadingindicator1._hide();
anywheresoftware.b4a.keywords.Common.LogImpl("","Mapa Conecta_Com_Servidor"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_socket1_connected(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers are made on each creation, before activity_create loads the layout into them.
mostCurrent._listview_conta = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._btn_voltar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._b4xloadingindicator1 = new iFox.PdvRest.b4xloadingindicator();
return "";
}
// One line per account that the server holds: account, open or issued, total.
public static String  _mostra_mapa() throws Exception{
anywheresoftware.b4a.objects.collections.List _linhas = null;
String[] _linha = null;
int _i = 0;
// Clearing first means a repeated call shows the file's rows once rather than appending them
// again.
mostCurrent._listview_conta.Clear();
_linhas = mostCurrent._rotinas._csvstringutils.LoadCSV(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"mapa.csv",BA.ObjectToChar(","));
// Index 0 is skipped, so the file's first row is never shown; rows with fewer than three fields
// are dropped and fields after the third are ignored, so a row 12,A,35.00 shows as "12  A  35.00".
for (_i = 1; _i < _linhas.getSize(); _i++) {
_linha = (String[])(_linhas.Get(_i));
if (_linha.length>=3) { 
mostCurrent._listview_conta.AddSingleLine(BA.ObjectToCharSequence(_linha[(int) (0)]+"  "+_linha[(int) (1)]+"  "+_linha[(int) (2)]));
 };
}
return "";
}
public static String  _pede_de_novo_arquivo() throws Exception{
// Only shows a retry message; no new request is sent from here.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Erro de comunicação. Executar novamente o Mapa"),BA.ObjectToCharSequence("Mapa de Mesas"),mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _socket1_connected(boolean _successful) throws Exception{
// On failure the streams and socket are closed, the indicator is hidden and the screen finishes.
if (_successful==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não foi possível se conectar ao Servidor, verificar conexões WiFi e se o programa Servidor iFox - iPDVN está carregado no Servidor"),BA.ObjectToCharSequence("Erro de conexão"),mostCurrent.activityBA);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
mostCurrent._b4xloadingindicator1._hide();
mostCurrent._activity.Finish();
 }else {
// On success the socket's input and output are wrapped under the "Astreams" prefix used by
// _astreams_newdata and _astreams_error, and the request built in _activity_create is sent as
// UTF-8 bytes.
mostCurrent._rotinas._tcpstreams.Initialize(processBA,mostCurrent._rotinas._tcpclient.getInputStream(),mostCurrent._rotinas._tcpclient.getOutputStream(),"Astreams");
mostCurrent._rotinas._tcpstreams.Write(mostCurrent._rotinas._mensagem_tcp.getBytes("UTF8"));
 };
return "";
}
public static String  _updateprogress() throws Exception{
return "";
}
public static String  _updateui() throws Exception{
return "";
}
public static String  _zera_updateprogress() throws Exception{
// Does nothing until mapa.csv exists; once it does, the indicator is hidden and the map is listed,
// and each further call lists it again.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"mapa.csv")) { 
mostCurrent._b4xloadingindicator1._hide();
_mostra_mapa();
 };
return "";
}
}
