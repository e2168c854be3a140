/*
 * Shows one account's items and totals fetched from a server over TCP, and can print it on a
 * Bluetooth serial printer or ask the server to print it. The Activity methods host the BA
 * runtime: onCreate waits for the first layout, then afterFirstLayout raises globals,
 * activity_create and activity_resume, which the runtime dispatches by name to the static
 * underscore subs. _activity_create builds a request frame in rotinas' mensagem_tcp and calls
 * _conecta_com_servidor. The connect outcome reaches _socket1_connected, which writes that frame,
 * and replies reach _astreams_newdata and then _trata_mensagem_recebida. With the
 * electronic-waiter setting, that method requests a CSV file, appends its chunks to conta.csv and
 * lists it through _mostra_conta. The static counters _tam_arquivo, _bytesreceived and
 * _pede_arquivo carry the transfer state between these events, and mensagem_tcp must be set before
 * each connect.
 */
package iFox.PdvRest;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

public class emite_mostra_conta extends Activity implements B4AActivity{
	/**
	 * The instance the static subs reach the views through. onCreate and onResume set it, and
	 * onPause clears it unless dontPause is set.
	 */
	public static emite_mostra_conta mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width, so a later pending WaitForLayout
	 * returns at once instead of running afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared right after that first raise,
	 * so only the first create in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * The process-wide runtime, built once in the first onCreate and kept in a static field so
	 * that it outlives recreated instances.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when the instance is not finishing. The next onCreate finishes that instance
     * if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause logs a different message and leaves mostCurrent and the paused flag as
     * they are.
     */
    public static boolean dontPause;
    /**
     * Created in _process_globals. _serialport raises its events under the prefix BTConnection,
     * and _printwriter wraps its output stream while a printout is sent.
     */
    public static Serial.BluetoothAdmin _bluetooth;
    public static Serial _serialport;
    public static File.TextWriterWrapper _printwriter;
    /**
     * Set by a paired device whose name contains main's printer name, or by a successful Bluetooth
     * connect. It chooses between the Bluetooth and server print paths.
     */
    public static boolean _bt_printer_existe = false;
    /**
     * Announced size of the incoming CSV. Zero means the next file message is read as the size
     * header.
     */
    public static int _tam_arquivo = 0;
    /**
     * Characters of the CSV written so far, compared with _tam_arquivo to detect the end of the
     * file.
     */
    public static int _bytesreceived = 0;
    /**
     * 0 means nothing requested yet, 1 means file chunks are expected, and 55 means a print
     * request is pending and its reply closes the screen.
     */
    public static int _pede_arquivo = 0;
    /**
     * Filled on the first key press so that subExists is looked up once per instance, not on every
     * key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Finds the class named package plus ".main" by reflection and calls its static
 * initializeProcessGlobals. Any reflection failure is rethrown as a RuntimeException, which stops
 * the activity's start.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		
        // Only the first instance in the process builds processBA and loads this class's handler
        // subs, so that events such as activity_create can be found by name. Device density is
        // also set once here.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "iFox.PdvRest", "iFox.PdvRest.emite_mostra_conta");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (emite_mostra_conta).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout resumes it, because the views do
        // not exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
		// Cleared so that nothing uses the BA of an older instance before afterFirstLayout
		// registers the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The helper also receives wl. The 5 ms layout poll is posted here only when the helper
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, copies the measured size into the layout
	 * params, and then runs afterFirstLayout once on the current instance. It gives up if no
	 * instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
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
	/**
	 * Builds the activity BA on the measured layout and registers it weakly for the process. It
	 * then raises events in this order: process globals, globals, activity_create, then
	 * activity_resume. Globals come before create because _activity_create uses the view wrappers
	 * that _globals makes. It returns early if another instance has become current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "iFox.PdvRest", "iFox.PdvRest.emite_mostra_conta");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime first receives SHELL (first create only) and CREATE with the
        // objects it needs, and the activity wrapper is then bound again.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "iFox.PdvRest.emite_mostra_conta", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (emite_mostra_conta) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can lead to another instance becoming current. In that case this
		// instance does not resume here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (emite_mostra_conta) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Uses reflection to ask the system to rebuild the options menu on API 11 and above, so
        // that items added during create appear. Failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	/**
	 * Items are only collected here. They become real menu entries in onCreateOptionsMenu.
	 */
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}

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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
    @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The item id this code pairs with the activity_actionbarhomeclick event. Any other item
        // goes to the default handling.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The hook may change the menu, but the result is true in every case, so the menu is
        // always shown.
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
	/**
	 * Raises the stored event name plus "_click" on the UI thread, with the item title as sender,
	 * and reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return emite_mostra_conta.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook gets the key first. On API 18 and above a back press is posted to the handler and
        // reported as consumed at once. Other keys are handled synchronously and reach the system
        // only when runDirectly returns false.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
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
        /**
         * A null or true result from activity_keypress consumes the key. A false result for back
         * finishes the activity, and any other false result lets the key pass. Since
         * _activity_keypress returns true only for back, back is consumed without closing the
         * screen, and every other key passes to the system.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
		
    }
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same lookup and caching as onKeyDown, with no deferral. A null or true result from
        // activity_keyup consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it rather than the launching
		// one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised when create has not finished yet (_activity is still null) or when a
        // newer instance is current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed so that none outlives the paused screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (emite_mostra_conta) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (emite_mostra_conta) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its userClosed argument.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that a recreated instance can
        // finish it in onCreate.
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
        	// Resume is posted rather than raised directly, so it runs after onResume returns.
        	// ResumeMessage drops itself if a different instance has become current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     private static class ResumeMessage implements Runnable {
    	/**
    	 * Held weakly so that a queued message does not keep a closed activity from being
    	 * collected.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (emite_mostra_conta) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The runtime resolves the result for the code waiting on it. The hook only receives the
		// request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and creates this instance's view wrappers
		// and transfer counters.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Each permission is raised as its own activity_permissionresult event, with granted true when
    // its result is 0, the platform's granted value. Both arrays are read by the same index.
    for (int i = 0;i < permissions.length;i++) {
        Object[] param = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, param);
    }
        
}
/**
 * View wrappers are created empty in _globals. _main and _rotinas are read through mostCurrent:
 * main holds the selected account and settings, and rotinas holds the socket, streams, frame
 * characters and command codes.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public adr.stringfunctions.stringfunctions _string_function = null;
public anywheresoftware.b4a.objects.StringUtils _stringutils = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview_conta = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_nome_conta = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_servico = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_atendente = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_total_conta = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_nome = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_imprimir = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _csvwriter = null;
public b4xloadingindicator _b4xloadingindicator1 = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public consulta_produto _consulta_produto = null;
public download _download = null;
public emite_conta _emite_conta = null;
public mapa_mesas _mapa_mesas = null;
public menu _menu = null;
public abre_conta _abre_conta = null;
public rotinas _rotinas = null;
public abre_conta_pegaprod _abre_conta_pegaprod = null;
public abre_conta_pegaprod_teclado _abre_conta_pegaprod_teclado = null;
public dbutils _dbutils = null;
public filetransfer _filetransfer = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;

/**
 * Prepares the screen for the account chosen in main and starts the request. It picks the layout,
 * sets up Bluetooth and the print button, fills the header label, styles the list, removes old
 * files, scans paired printers and sends the request frame. The server's answer arrives later
 * through the stream events.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _numero_conta = 0;
int _subdivisao = 0;
String _caminho = "";
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.List _pairedlist = null;
int _i = 0;
String _devicename = "";
String _macaddress = "";
// The transfer starts from a clean state, so the first file message is read as the size header.
_tam_arquivo = (int) (0);
_bytesreceived = (int) (0);
_pede_arquivo = (int) (0);
// These first values are set again further down; _subdivisao is used only after that.
_numero_conta = mostCurrent._main._codigo_conta;
_subdivisao = mostCurrent._main._subdivisao_conta;
_caminho = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
// Width greater than height loads the landscape layout. A square or taller screen loads the
// portrait one.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
mostCurrent._activity.LoadLayout("Emite_Conta_Layout_Deitado",mostCurrent.activityBA);
 }else {
mostCurrent._activity.LoadLayout("Emite_Conta_Layout_Pe",mostCurrent.activityBA);
 };
// The prefixes route Bluetooth events to BlueTooth_* subs and serial events to
// _btconnection_connected.
_bluetooth.Initialize(processBA,"BlueTooth");
_serialport.Initialize("BTConnection");
// Hidden when pede_pessoas is "L" or habilita_botao_imprimir is "N". The later branch only
// disables the button, so it never shows it again. When visible, it stays disabled until
// _mostra_conta enables it after the list loads.
if (mostCurrent._main._pede_pessoas.equals("L")) { 
mostCurrent._btn_imprimir.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._main._habilita_botao_imprimir.equals("N")) { 
mostCurrent._btn_imprimir.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btn_imprimir.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("iFox versão "+mostCurrent._main._appversion));
// Type 1 accounts show the code, plus ".subdivisao" when it is above zero, for example "Cód X:
// 12.3". Other accounts show the code minus offset_conta, so 80012 with an offset of 80000 shows
// 12.
if (mostCurrent._main._tipo_conta==1) { 
if (mostCurrent._main._subdivisao_conta>0) { 
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence("Cód "+mostCurrent._main._mensagem_conta+":  "+BA.NumberToString(mostCurrent._main._codigo_conta)+"."+BA.NumberToString(mostCurrent._main._subdivisao_conta)));
 }else {
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence("Cód "+mostCurrent._main._mensagem_conta+":  "+BA.NumberToString(mostCurrent._main._codigo_conta)));
 };
 }else {
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence("Cód "+mostCurrent._main._mensagem_bar+":  "+BA.NumberToString((mostCurrent._main._codigo_conta-mostCurrent._main._offset_conta))));
 };
// Hidden for now. _conecta_com_servidor shows it again while the request runs.
mostCurrent._b4xloadingindicator1._hide();
// All three list labels get the same 11-point monospace yellow style, so the padded columns built
// in _mostra_conta line up.
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label = mostCurrent._listview_conta.getSingleLineLayout().Label;
_label.setTextSize((float) (11));
_label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_label = mostCurrent._listview_conta.getTwoLinesLayout().Label;
_label.setTextSize((float) (11));
_label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_label = mostCurrent._listview_conta.getTwoLinesLayout().SecondLabel;
_label.setTextSize((float) (11));
_label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// conta.csv is later opened in append mode, and conta.txt is polled for. Deleting both means only
// files from this request are read.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_caminho,"conta.csv")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_caminho,"conta.csv");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_caminho,"conta.txt")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_caminho,"conta.txt");
 };
// The flag is reset first. When main enables Bluetooth, the first paired device whose name
// contains the printer name sets it and renames the button, and the scan stops there. An empty
// paired map runs no iterations, because its limit is -1.
_bt_printer_existe = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._main._bt_usa_bt) { 
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = _serialport.GetPairedDevices();
_pairedlist = new anywheresoftware.b4a.objects.collections.List();
_pairedlist.Initialize();
{
final int step42 = 1;
final int limit42 = (int) (_map.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit42 ;_i = _i + step42 ) {
_pairedlist.Add(_map.GetKeyAt(_i));
_devicename = BA.ObjectToString(_map.GetKeyAt(_i));
_macaddress = BA.ObjectToString(_map.GetValueAt(_i));
anywheresoftware.b4a.keywords.Common.LogImpl("516515176",_devicename+" -> "+_macaddress,0);
if (_devicename.contains(mostCurrent._main._bt_printer_name)) { 
_bt_printer_existe = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._btn_imprimir.setText(BA.ObjectToCharSequence("Imprimir BT"));
if (true) break;
 };
 }
};
 };
mostCurrent._lbl_servico.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_total_conta.setText(BA.ObjectToCharSequence(""));
mostCurrent._listview_conta.Clear();
// Records the current command in main before the request is sent.
mostCurrent._main._comando_file_transfer = "PEDE CONTA";
if (mostCurrent._main._tipo_conta==1) { 
_numero_conta = mostCurrent._main._codigo_conta;
_subdivisao = mostCurrent._main._subdivisao_conta;
 }else {
// For a bar account the subdivision is cleared. _numero_conta gets the offset added back, but the
// message below uses the raw codigo_conta.
_numero_conta = (int) (mostCurrent._main._codigo_conta+mostCurrent._main._offset_conta);
_subdivisao = (int) (0);
 };
// The request frame is STX, the command padded to 3 digits, then ":code.subdivisao:" and ETX. For
// example, command 51 with code 12 and subdivision 0 gives STX "051:12.0:" ETX.
mostCurrent._rotinas._mensagem_tcp /*String*/  = BA.ObjectToString(mostCurrent._rotinas._stxchar /*String*/ )+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._rotinas._mestre_celular_pede_conta /*int*/ ,(int) (3),(int) (0))+":"+BA.NumberToString(mostCurrent._main._codigo_conta)+"."+BA.NumberToString(_subdivisao)+":"+BA.ObjectToString(mostCurrent._rotinas._etxchar /*String*/ );
// Returns as soon as the connect has started. The reply is handled by the stream events.
_conecta_com_servidor();
return "";
}
/**
 * True only for back, so onKeyDown consumes back, and this screen is left through
 * _btn_voltar_click or a server reply instead.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return _keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Raised by the AsyncStreams opened in _socket1_connected under the prefix Astreams.
 */
public static String  _astreams_error() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("517432579","closing - AStreams_Error",0);
// a drop in the middle of the account file closes the file, and the next reply starts afresh
if (_tam_arquivo>0) { 
mostCurrent._csvwriter.Close();
 };
// The counters go back to zero, so a later reply is treated as a fresh exchange rather than file
// chunks.
_tam_arquivo = (int) (0);
_bytesreceived = (int) (0);
_pede_arquivo = (int) (0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Erro de comunicação"),BA.ObjectToCharSequence("Erro WiFi"),mostCurrent.activityBA);
return "";
}
/**
 * Each chunk is decoded as UTF-8 on its own and passed on. Without the electronic-waiter setting
 * the connection is closed after the first chunk, so one reply is read per request. With it, the
 * connection stays open for the file chunks.
 */
public static String  _astreams_newdata(byte[] _buffer) throws Exception{
String _v_recebi = "";
_v_recebi = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
anywheresoftware.b4a.keywords.Common.LogImpl("517367046","AStreams_NewData - chegaram dados",0);
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._usa_garcom_eletronico)) { 
mostCurrent._rotinas._tcpstreams /*anywheresoftware.b4a.randomaccessfile.AsyncStreams*/ .Close();
mostCurrent._rotinas._tcpclient /*anywheresoftware.b4a.objects.SocketWrapper*/ .Close();
 };
_trata_mensagem_recebida(_v_recebi);
return "";
}
/**
 * Result of the serial connect started in Print_File_BT. Success prints conta.txt. Failure clears
 * the printer flag and tells the user.
 */
public static String  _btconnection_connected(boolean _success) throws Exception{
if (_success) { 
_bt_printer_existe = anywheresoftware.b4a.keywords.Common.True;
_xprint_file_bt();
 }else {
_bt_printer_existe = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sem impressora BT..."),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
return "";
}
/**
 * Starts the state machine, which runs synchronously until its first Sleep and then continues from
 * the message queue.
 */
public static void  _btn_imprimir_click() throws Exception{
ResumableSub_btn_imprimir_Click rsub = new ResumableSub_btn_imprimir_Click(null);
rsub.resume(processBA, null);
}
/**
 * Asks for confirmation and then takes one of three print routes. With the electronic waiter it
 * sends the print command and waits for the reply. With Bluetooth and a known printer it asks for
 * a printout file and waits until conta.txt appears. Otherwise it asks the server to print. Each
 * state sets the next one before breaking out of the switch.
 */
public static class ResumableSub_btn_imprimir_Click extends BA.ResumableSub {
public ResumableSub_btn_imprimir_Click(emite_mostra_conta parent) {
this.parent = parent;
}
emite_mostra_conta parent;
int _result = 0;
int _codigo_conta = 0;
int _subdivisao = 0;
String _caminho = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_result = 0;
_codigo_conta = 0;
_subdivisao = 0;
_caminho = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
if (true) break;

case 1:
//if
this.state = 4;
// Removes an old printout, so the wait loop in state 34 only ends on a new file.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_caminho,"conta.txt")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
anywheresoftware.b4a.keywords.Common.File.Delete(_caminho,"conta.txt");
 if (true) break;

case 4:
//if
this.state = 15;
// Type 1 accounts ask with code.subdivisao, or only the code when the subdivision is zero. Other
// accounts show the code minus offset_conta and use subdivision 0.
if (parent.mostCurrent._main._tipo_conta==1) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
//C
this.state = 7;
_codigo_conta = parent.mostCurrent._main._codigo_conta;
_subdivisao = parent.mostCurrent._main._subdivisao_conta;
 if (true) break;

case 7:
//if
this.state = 12;
if (_subdivisao>0) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 12;
// Msgbox2 is modal and returns the button pressed. Only the positive button continues to printing.
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("IMPRIME CONTA MESA "+BA.NumberToString(_codigo_conta)+"."+BA.NumberToString(_subdivisao)+" ?"),BA.ObjectToCharSequence("Imprimir Conta"),"Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject()),parent.mostCurrent.activityBA);
 if (true) break;

case 11:
//C
this.state = 12;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("IMPRIME CONTA MESA "+BA.NumberToString(_codigo_conta)+" ?"),BA.ObjectToCharSequence("Imprimir Conta"),"Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject()),parent.mostCurrent.activityBA);
 if (true) break;

case 12:
//C
this.state = 15;
;
 if (true) break;

case 14:
//C
this.state = 15;
_codigo_conta = (int) (parent.mostCurrent._main._codigo_conta-parent.mostCurrent._main._offset_conta);
_subdivisao = (int) (0);
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("IMPRIME CONTA BAR: "+BA.NumberToString(_codigo_conta)+" ?"),BA.ObjectToCharSequence("Imprimir Conta"),"Sim","","Não",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject()),parent.mostCurrent.activityBA);
 if (true) break;

case 15:
//if
this.state = 42;
// Any other response skips to state 42 and ends the sub with nothing sent.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 17;
}if (true) break;

case 17:
//C
this.state = 18;
 if (true) break;

case 18:
//if
this.state = 41;
if (parent.mostCurrent._main._usa_garcom_eletronico) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
//C
this.state = 41;
// The value 55 makes _trata_mensagem_recebida close the screen when the reply arrives. This frame
// carries only the code, with no subdivision.
_pede_arquivo = (int) (55);
parent.mostCurrent._rotinas._mensagem_tcp /*String*/  = BA.ObjectToString(parent.mostCurrent._rotinas._stxchar /*String*/ )+anywheresoftware.b4a.keywords.Common.NumberFormat(parent.mostCurrent._rotinas._mestre_celular_imprimir_conta /*int*/ ,(int) (3),(int) (0))+":"+BA.NumberToString(parent.mostCurrent._main._codigo_conta)+":"+BA.ObjectToString(parent.mostCurrent._rotinas._etxchar /*String*/ );
_conecta_com_servidor();
 if (true) break;

case 22:
//C
this.state = 23;
;
 if (true) break;

case 23:
//if
this.state = 40;
// The Bluetooth route needs the setting enabled and a matching paired printer from the scan.
if (parent.mostCurrent._main._bt_usa_bt==anywheresoftware.b4a.keywords.Common.True && parent._bt_printer_existe==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 25;
}else {
this.state = 39;
}if (true) break;

case 25:
//C
this.state = 26;
 if (true) break;

case 26:
//if
this.state = 33;
// An exact printer-name match picks the bt56 command. Otherwise bt_32colunas chooses between the
// bt42 command (flag false) and the bt32 command (flag true). Each frame carries code.subdivisao.
if (parent.mostCurrent._main._bt_printer_name.equals("TM-P80")) { 
this.state = 28;
}else {
if (parent.mostCurrent._main._bt_32colunas==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 30;
}else {
this.state = 32;
}}
if (true) break;

case 28:
//C
this.state = 33;
parent.mostCurrent._rotinas._mensagem_tcp /*String*/  = BA.ObjectToString(parent.mostCurrent._rotinas._stxchar /*String*/ )+anywheresoftware.b4a.keywords.Common.NumberFormat(parent.mostCurrent._rotinas._mestre_celular_pede_conta_bt56 /*int*/ ,(int) (3),(int) (0))+":"+BA.NumberToString(parent.mostCurrent._main._codigo_conta)+"."+BA.NumberToString(parent.mostCurrent._main._subdivisao_conta)+":"+BA.ObjectToString(parent.mostCurrent._rotinas._etxchar /*String*/ );
 if (true) break;

case 30:
//C
this.state = 33;
parent.mostCurrent._rotinas._mensagem_tcp /*String*/  = BA.ObjectToString(parent.mostCurrent._rotinas._stxchar /*String*/ )+anywheresoftware.b4a.keywords.Common.NumberFormat(parent.mostCurrent._rotinas._mestre_celular_pede_conta_bt42 /*int*/ ,(int) (3),(int) (0))+":"+BA.NumberToString(parent.mostCurrent._main._codigo_conta)+"."+BA.NumberToString(parent.mostCurrent._main._subdivisao_conta)+":"+BA.ObjectToString(parent.mostCurrent._rotinas._etxchar /*String*/ );
 if (true) break;

case 32:
//C
this.state = 33;
parent.mostCurrent._rotinas._mensagem_tcp /*String*/  = BA.ObjectToString(parent.mostCurrent._rotinas._stxchar /*String*/ )+anywheresoftware.b4a.keywords.Common.NumberFormat(parent.mostCurrent._rotinas._mestre_celular_pede_conta_bt32 /*int*/ ,(int) (3),(int) (0))+":"+BA.NumberToString(parent.mostCurrent._main._codigo_conta)+"."+BA.NumberToString(parent.mostCurrent._main._subdivisao_conta)+":"+BA.ObjectToString(parent.mostCurrent._rotinas._etxchar /*String*/ );
 if (true) break;

case 33:
//C
this.state = 34;
_conecta_com_servidor();
// The progress dialog stays up until _xprint_file_bt hides it after printing or on an error.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Aguardando...."));
if (true) break;

case 34:
//do while
this.state = 37;
while ((anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_caminho,"conta.txt")))) {
this.state = 36;
if (true) break;
}
if (true) break;

case 36:
//C
this.state = 34;
// waits until the server's printout file arrives
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (0));
// After the zero-length sleep, state 43 returns to the existence check in state 34. This lets
// other events run between checks.
this.state = 43;
return;
case 43:
//C
this.state = 34;
;
 if (true) break;

case 37:
//C
this.state = 40;
;
 if (true) break;

case 39:
//C
this.state = 40;
// The server prints the account itself. Subdivision is the value chosen above, so it is 0 for bar
// accounts.
parent.mostCurrent._rotinas._mensagem_tcp /*String*/  = BA.ObjectToString(parent.mostCurrent._rotinas._stxchar /*String*/ )+anywheresoftware.b4a.keywords.Common.NumberFormat(parent.mostCurrent._rotinas._mestre_celular_imprimir_conta /*int*/ ,(int) (3),(int) (0))+":"+BA.NumberToString(parent.mostCurrent._main._codigo_conta)+"."+BA.NumberToString(_subdivisao)+":"+BA.ObjectToString(parent.mostCurrent._rotinas._etxchar /*String*/ );
_conecta_com_servidor();
 if (true) break;

case 40:
//C
this.state = 41;
;
 if (true) break;

case 41:
//C
this.state = 42;
;
 if (true) break;

case 42:
//C
this.state = -1;
;
if (true) break;

        }
    }
}
}
public static String  _btn_mapa_click() throws Exception{
return "";
}
public static String  _btn_voltar_click() throws Exception{
// Closes the screen without contacting the server.
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the filetransfer service, shows the loader, then initializes a new socket under the
 * prefix Socket1 and starts an asynchronous connect. The outcome arrives at _socket1_connected,
 * which sends whatever mensagem_tcp holds at that moment, so callers set it before calling here.
 */
public static String  _conecta_com_servidor() throws Exception{
anywheresoftware.b4a.keywords.Common.StartService(processBA,filetransfer.getObject());
mostCurrent._b4xloadingindicator1._show();
try {
mostCurrent._rotinas._tcpclient /*anywheresoftware.b4a.objects.SocketWrapper*/ .Initialize("Socket1");
// The port is parsed from a string as a double and then truncated, so "9000" gives port 9000. A
// non-numeric value throws, and the catch below handles it as a failed connect. The connect
// timeout is 3000 ms.
mostCurrent._rotinas._tcpclient /*anywheresoftware.b4a.objects.SocketWrapper*/ .Connect(processBA,mostCurrent._rotinas._tcphost /*String*/ ,(int)(Double.parseDouble(mostCurrent._rotinas._tcpport /*String*/ )),(int) (3000));
 } 
       catch (Exception e8) {
			// A connect that throws is treated like a connect that failed: the loader is hidden,
			// and the failure handler shows the error and closes the screen.
			processBA.setLastException(e8);
mostCurrent._b4xloadingindicator1._hide();
anywheresoftware.b4a.keywords.Common.LogImpl("517235981","Erro ao enviar solicitação da conta"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_socket1_connected(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Runs once per instance through the globals event. It gives the views fresh wrappers and resets
 * the transfer counters. _csvwriter is created here but is opened only when a size header arrives.
 */
public static String  _globals() throws Exception{
mostCurrent._string_function = new adr.stringfunctions.stringfunctions();
mostCurrent._string_function._initialize(processBA);
mostCurrent._stringutils = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._listview_conta = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lbl_nome_conta = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_servico = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_atendente = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_total_conta = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_nome = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btn_imprimir = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
_tam_arquivo = (int) (0);
_bytesreceived = (int) (0);
_pede_arquivo = (int) (0);
mostCurrent._csvwriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
mostCurrent._b4xloadingindicator1 = new b4xloadingindicator();
return "";
}
public static String  _img_mapa_click() throws Exception{
return "";
}
/**
 * Rebuilds the list from conta.csv. A missing file shows a message and closes the screen.
 * Otherwise the first row is skipped as headers, and each later row needs at least ten columns. A
 * shorter row throws inside the per-row try, is logged, and is left out while the other rows still
 * load. The print button is enabled at the end.
 */
public static String  _mostra_conta() throws Exception{
anywheresoftware.b4a.objects.collections.List _mynewlist = null;
String _caminho = "";
anywheresoftware.b4a.objects.collections.List _l1 = null;
String[] _values = null;
int _i = 0;
String _codigo_prod = "";
String _nome_prod = "";
String _qtde = "";
String _valor = "";
String _adicional1 = "";
String _adicional2 = "";
String _adicional3 = "";
String _adicional4 = "";
String _item = "";
String _adicionais = "";
_mynewlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listview_conta.Clear();
_caminho = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_caminho,"conta.csv"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não localizado esta conta: "+BA.NumberToString(mostCurrent._main._codigo_conta)),BA.ObjectToCharSequence("Visualizar Conta"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
mostCurrent._b4xloadingindicator1._hide();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("517039381",anywheresoftware.b4a.keywords.Common.File.ReadString(_caminho,"conta.csv"),0);
// LoadCSV splits on commas, matching the '|' to ',' replacement made while receiving.
_l1 = mostCurrent._stringutils.LoadCSV(_caminho,"conta.csv",BA.ObjectToChar(","));
{
final int step20 = 1;
final int limit20 = (int) (_l1.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit20 ;_i = _i + step20 ) {
_values = new String[0];
java.util.Arrays.fill(_values,"");
_values = (String[])(_l1.Get(_i));
try {
// the first row holds the column headers
if (_i>0) { 
_nome_prod = _values[(int) (2)];
_codigo_prod = _values[(int) (3)];
_qtde = _values[(int) (4)];
_valor = _values[(int) (5)];
_adicional1 = _values[(int) (6)];
_adicional2 = _values[(int) (7)];
_adicional3 = _values[(int) (8)];
_adicional4 = _values[(int) (9)];
// The code is padded left to 5 characters and the name is cut or padded to 23. Quantity is padded
// to 8 and value to 10. With the monospace font this lines up the columns, for example "   42  " +
// the name padded to 23 + " " + quantity + " " + value.
if (_codigo_prod.length()<5) { 
while (_codigo_prod.length()<5) {
_codigo_prod = " "+_codigo_prod;
 }
;
 };
if (_nome_prod.length()>23) { 
_nome_prod = _nome_prod.substring((int) (0),(int) (23));
 }else {
while (_nome_prod.length()<23) {
_nome_prod = _nome_prod+" ";
 }
;
 };
if (_qtde.length()<8) { 
while (_qtde.length()<8) {
_qtde = " "+_qtde;
 }
;
 };
if (_valor.length()<10) { 
while (_valor.length()<10) {
_valor = " "+_valor;
 }
;
 };
// When no field exceeds its pad, an item line is 5+2+23+1+8+1+10 = 50 characters. Quantity and
// value longer than their pads are not cut, so they push the line wider.
_item = _codigo_prod+"  "+_nome_prod+" "+_qtde+" "+_valor;
_adicionais = "";
// Extras are joined with "/". An empty first extra leaves a leading slash, so "", "B", "C", ""
// gives "/B/C".
if (_adicional1.length()>0) { 
_adicionais = _adicional1;};
if (_adicional2.length()>0) { 
_adicionais = _adicionais+"/"+_adicional2;};
if (_adicional3.length()>0) { 
_adicionais = _adicionais+"/"+_adicional3;};
if (_adicional4.length()>0) { 
_adicionais = _adicionais+"/"+_adicional4;};
// Rows without extras take one line. Rows with extras put them on a second line, indented by two
// spaces.
if (_adicionais.length()==0) { 
mostCurrent._listview_conta.AddSingleLine(BA.ObjectToCharSequence(_item));
 }else {
mostCurrent._listview_conta.AddTwoLines(BA.ObjectToCharSequence(_item),BA.ObjectToCharSequence("  "+_adicionais));
 };
 }
 } 
       catch (Exception e42) {
			processBA.setLastException(e42);
anywheresoftware.b4a.keywords.Common.LogImpl("517039454","Repassa Conta"+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 }
};
mostCurrent._btn_imprimir.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._b4xloadingindicator1._hide();
 };
return "";
}
public static String  _pede_de_novo_arquivo() throws Exception{
// Only shows a message asking the user to download again. Nothing is sent.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Erro de comunicação. Executar novamente Download"),BA.ObjectToCharSequence("Fazer download"),mostCurrent.activityBA);
return "";
}
/**
 * Starts the Bluetooth printer connect. Its outcome arrives at _btconnection_connected.
 */
public static void  _print_file_bt() throws Exception{
ResumableSub_Print_File_BT rsub = new ResumableSub_Print_File_BT(null);
rsub.resume(processBA, null);
}
/**
 * Returns at once if conta.txt is missing. Otherwise it scans the paired devices, where a name
 * match sets the flag and button text and stops the loop. It then connects to main's configured
 * MAC address whether or not a name matched, and waits 2 seconds.
 */
public static class ResumableSub_Print_File_BT extends BA.ResumableSub {
public ResumableSub_Print_File_BT(emite_mostra_conta parent) {
this.parent = parent;
}
emite_mostra_conta parent;
String _caminho = "";
anywheresoftware.b4a.objects.collections.Map _paireddevices = null;
anywheresoftware.b4a.objects.collections.List _l = null;
String _devicename = "";
String _macaddress = "";
int _i = 0;
int step12;
int limit12;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_caminho = "";
// Cleared first. A name match or a successful connect sets it again.
parent._bt_printer_existe = anywheresoftware.b4a.keywords.Common.False;
_caminho = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
if (true) break;

case 1:
//if
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_caminho,"conta.txt"))) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
return;

case 4:
//C
this.state = 5;
_paireddevices = new anywheresoftware.b4a.objects.collections.Map();
_paireddevices = parent._serialport.GetPairedDevices();
_l = new anywheresoftware.b4a.objects.collections.List();
_devicename = "";
_macaddress = "";
_l.Initialize();
 if (true) break;

case 5:
//for
this.state = 12;
step12 = 1;
limit12 = (int) (_paireddevices.getSize()-1);
_i = (int) (0) ;
this.state = 13;
if (true) break;

case 7:
//C
this.state = 8;
_l.Add(_paireddevices.GetKeyAt(_i));
_devicename = BA.ObjectToString(_paireddevices.GetKeyAt(_i));
anywheresoftware.b4a.keywords.Common.LogImpl("516777241",_devicename+" -> "+_macaddress,0);
if (true) break;

case 8:
//if
this.state = 11;
if (_devicename.contains(parent.mostCurrent._main._bt_printer_name)) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
parent._bt_printer_existe = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._btn_imprimir.setText(BA.ObjectToCharSequence("Imprimir BT"));
this.state = 12;
if (true) break;

case 11:
//C
this.state = 14;
;
 if (true) break;

case 12:
//C
this.state = -1;
;
// Connects by the MAC stored in main, not by the address of a matched device.
parent._serialport.Connect(processBA,parent.mostCurrent._main._bt_printer_mac);
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (2000));
this.state = 15;
return;
case 15:
//C
this.state = -1;
;
if (true) break;

case 13:
//for
this.state = 12;
// Loop test for the paired-device scan: state 7 runs the body, state 14 adds one to _i, and
// exhaustion goes to the connect in state 12.
if ((step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12)) this.state = 7;
if (true) break;

case 14:
//C
this.state = 13;
_i = ((int)(0 + _i + step12)) ;
if (true) break;
}
}
}
}
/**
 * Runs once per process and creates the Bluetooth admin, serial port and print writer that all
 * instances share.
 */
public static String  _process_globals() throws Exception{
_bluetooth = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
_serialport = new anywheresoftware.b4a.objects.Serial();
_printwriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_bt_printer_existe = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Failure shows the connection error, closes the socket and streams, and finishes the screen.
 * Success wraps the socket in AsyncStreams under the prefix Astreams and writes mensagem_tcp as
 * UTF-8. An exception during that shows the same error and closes the connection, but leaves the
 * screen open.
 */
public static String  _socket1_connected(boolean _success) throws Exception{
try {
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não foi possível se conectar ao Servidor, verificar conexões WiFi e se o programa Servidor iFox - iPDVN está carregado no Servidor"),BA.ObjectToCharSequence("Erro de conexão"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("517301512","closing - Socket1_Connected_Error",0);
mostCurrent._rotinas._tcpstreams /*anywheresoftware.b4a.randomaccessfile.AsyncStreams*/ .Close();
mostCurrent._rotinas._tcpclient /*anywheresoftware.b4a.objects.SocketWrapper*/ .Close();
mostCurrent._activity.Finish();
 }else {
mostCurrent._rotinas._tcpstreams /*anywheresoftware.b4a.randomaccessfile.AsyncStreams*/ .Initialize(processBA,mostCurrent._rotinas._tcpclient /*anywheresoftware.b4a.objects.SocketWrapper*/ .getInputStream(),mostCurrent._rotinas._tcpclient /*anywheresoftware.b4a.objects.SocketWrapper*/ .getOutputStream(),"Astreams");
mostCurrent._rotinas._tcpstreams /*anywheresoftware.b4a.randomaccessfile.AsyncStreams*/ .Write(mostCurrent._rotinas._mensagem_tcp /*String*/ .getBytes("UTF8"));
 };
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não foi possível se conectar ao Servidor, verificar conexões WiFi e se o programa Servidor iFox - iPDVN está carregado no Servidor"),BA.ObjectToCharSequence("Erro de conexão"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("517301527","closing - Socket1_Connected_Error",0);
mostCurrent._rotinas._tcpstreams /*anywheresoftware.b4a.randomaccessfile.AsyncStreams*/ .Close();
mostCurrent._rotinas._tcpclient /*anywheresoftware.b4a.objects.SocketWrapper*/ .Close();
anywheresoftware.b4a.keywords.Common.LogImpl("517301530",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Routes each reply by _pede_arquivo. 55 closes the screen. 1 with the electronic waiter receives
 * CSV chunks. Any other state parses a framed status reply and acts on the status word.
 */
public static String  _trata_mensagem_recebida(String _recebi) throws Exception{
String _caminho = "";
String _linha_csv = "";
int _p = 0;
int _ppp = 0;
String _status = "";
String _v_total_conta = "";
String _v_servico = "";
String _v_nome = "";
String _v_atendente = "";
_caminho = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
// 55: a print was requested, the server's answer closes the screen
if (_pede_arquivo==55) { 
mostCurrent._activity.Finish();
 }else 
{
// A size header with no ':' gives index -1, and substring then throws. Any text after the ':' in
// the header message is not written to the file.
if (mostCurrent._main._usa_garcom_eletronico && _pede_arquivo==1) { 
if (_tam_arquivo==0) { 
// the first message carries the file size before ':'
_p = _recebi.indexOf(":");
_tam_arquivo = (int)(Double.parseDouble(_recebi.substring((int) (0),_p)));
_bytesreceived = (int) (0);
// Opened in append mode. conta.csv was deleted in _activity_create, so the file holds this
// transfer only.
mostCurrent._csvwriter.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_caminho,"conta.csv",anywheresoftware.b4a.keywords.Common.True).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("517498142","arquivo inicializado",0);
 }else {
_linha_csv = _recebi.replace("|",",");
// The chunk is written as it came, with the file's own line breaks, wherever the stream split it.
mostCurrent._csvwriter.Write(_linha_csv);
// Progress counts string characters of the chunk after '|' has become ','. It does not count raw
// bytes. A file is complete once this count reaches the announced size.
_bytesreceived = (int) (_bytesreceived+_linha_csv.length());
// The writer is closed before _mostra_conta reads conta.csv, so all written chunks are in the file
// when it is loaded.
if (_bytesreceived>=_tam_arquivo) { 
anywheresoftware.b4a.keywords.Common.LogImpl("517498150","arquivo recebido",0);
mostCurrent._rotinas._tcpstreams /*anywheresoftware.b4a.randomaccessfile.AsyncStreams*/ .Close();
mostCurrent._rotinas._tcpclient /*anywheresoftware.b4a.objects.SocketWrapper*/ .Close();
_tam_arquivo = (int) (0);
_bytesreceived = (int) (0);
_pede_arquivo = (int) (0);
mostCurrent._csvwriter.Close();
_mostra_conta();
 };
 };
 }else {
// Parsing requires both frame markers and a length of at least 2. Anything else is dropped
// with no message.
if (mostCurrent._string_function._instr(_recebi,BA.ObjectToString(mostCurrent._rotinas._stxchar /*String*/ ))>=0L) { 
// The ETX marker must appear after the first position, not at the very start of the reply.
if (mostCurrent._string_function._instr(_recebi,BA.ObjectToString(mostCurrent._rotinas._etxchar /*String*/ ))>0L) { 
if (mostCurrent._string_function._len(_recebi)>=2L) { 
_p = _recebi.indexOf(":",(int) (0));
// The status is the text between the frame start and the first ':'. It selects one of the cases
// below by exact match.
_status = mostCurrent._string_function._mid(_recebi,(int) (2),(int) ((_p-1)));
switch (BA.switchObjectToInt(_status,"OK","NAO","LOJA","OKKK","EMITIDA","MARCADO","OK_FILE")) {
// With the positions used here, the reply is read as status, one skipped field, then total,
// service, name and attendant, each ending at a ':'. Name and attendant update their labels only
// when they are not empty.
case 0:
_p = (int) (_p+1);
_p = (int) (_recebi.indexOf(":",_p)+1);
_ppp = _recebi.indexOf(":",_p);
_v_total_conta = mostCurrent._string_function._mid(_recebi,(int) (_p+1),(int) ((_ppp-_p)));
_p = (int) (_ppp+1);
_ppp = _recebi.indexOf(":",_p);
_v_servico = mostCurrent._string_function._mid(_recebi,(int) (_p+1),(int) ((_ppp-_p)));
_p = (int) (_ppp+1);
_ppp = _recebi.indexOf(":",_p);
_v_nome = mostCurrent._string_function._mid(_recebi,(int) (_p+1),(int) ((_ppp-_p)));
if (_v_nome.length()>0) { 
mostCurrent._lbl_nome.setText(BA.ObjectToCharSequence(_v_nome));
 };
_p = (int) (_ppp+1);
_ppp = _recebi.indexOf(":",_p);
_v_atendente = mostCurrent._string_function._mid(_recebi,(int) (_p+1),(int) ((_ppp-_p)));
if (_v_atendente.length()>0) { 
mostCurrent._lbl_atendente.setText(BA.ObjectToCharSequence("Atendente: "+_v_atendente));
 };
// A service value of exactly "0,00" hides the service label and its caption. Any other text is
// shown as it came.
if ((_v_servico).equals("0,00")) { 
mostCurrent._lbl_servico.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label3.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._lbl_servico.setText(BA.ObjectToCharSequence(_v_servico));
 };
mostCurrent._lbl_total_conta.setText(BA.ObjectToCharSequence(_v_total_conta));
// On the first OK with the electronic waiter, this connection is closed and a new one asks for the
// account file by code only. Setting _pede_arquivo to 1 sends the following replies to the file
// branch.
if (mostCurrent._main._usa_garcom_eletronico && _pede_arquivo==0) { 
mostCurrent._rotinas._tcpstreams /*anywheresoftware.b4a.randomaccessfile.AsyncStreams*/ .Close();
mostCurrent._rotinas._tcpclient /*anywheresoftware.b4a.objects.SocketWrapper*/ .Close();
anywheresoftware.b4a.keywords.Common.LogImpl("517498226","pedi arquivo",0);
_pede_arquivo = (int) (1);
mostCurrent._rotinas._mensagem_tcp /*String*/  = BA.ObjectToString(mostCurrent._rotinas._stxchar /*String*/ )+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._rotinas._mestre_tablet_pede_arq_conta /*int*/ ,(int) (3),(int) (0))+":"+BA.NumberToString(mostCurrent._main._codigo_conta)+":"+BA.ObjectToString(mostCurrent._rotinas._etxchar /*String*/ );
_conecta_com_servidor();
 };
 break;
case 1:
// Codes above 80000 are shown as bar accounts with 80000 subtracted, so 80015 appears as "CONTA
// BAR: 15". In both branches the screen then closes.
if (mostCurrent._main._codigo_conta>80000) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("CONTA BAR: "+BA.NumberToString((mostCurrent._main._codigo_conta-80000))+" não existe."),BA.ObjectToCharSequence("Emitir Conta"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("CONTA: "+BA.NumberToString(mostCurrent._main._codigo_conta)+" não existe."),BA.ObjectToCharSequence("Emitir Conta"),mostCurrent.activityBA);
 };
mostCurrent._activity.Finish();
 break;
// Shows a message and leaves the screen open.
case 2:
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(" Emissão de Conta somente para Restaurante."),BA.ObjectToCharSequence("Função Inexistente"),mostCurrent.activityBA);
 break;
// OKKK and EMITIDA show their message and then close the screen.
case 3:
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(" Retirar Cupom..."),BA.ObjectToCharSequence("Conta Solicitada"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 break;
case 4:
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(" Conta em cobrança não aceita lançamentos..."),BA.ObjectToCharSequence("Conta Emitida"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 break;
// MARCADO and OK_FILE are accepted with no action.
case 5:
 break;
case 6:
 break;
// Any other status shows a server error and closes the screen.
default:
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(" Erro ao consultar se conta existe."),BA.ObjectToCharSequence("Erro no Servidor"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 break;
}
;
 };
 };
 };
 };
 };
return "";
}
public static String  _updateprogress() throws Exception{
return "";
}
public static String  _updateui() throws Exception{
return "";
}
/**
 * Prints conta.txt once the Bluetooth link is up. Started from _btconnection_connected.
 */
public static void  _xprint_file_bt() throws Exception{
ResumableSub_xPrint_File_BT rsub = new ResumableSub_xPrint_File_BT(null);
rsub.resume(processBA, null);
}
/**
 * Returns if conta.txt is missing. Otherwise it opens a windows-1252 writer on the serial output
 * stream and copies the file line by line. It then reports success, asks the server to mark the
 * account as printed, and closes the screen a second later.
 */
public static class ResumableSub_xPrint_File_BT extends BA.ResumableSub {
public ResumableSub_xPrint_File_BT(emite_mostra_conta parent) {
this.parent = parent;
}
emite_mostra_conta parent;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
String _caminho = "";
String _st = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_caminho = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
if (true) break;

case 1:
//if
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_caminho,"conta.txt"))) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
return;

case 4:
//try
this.state = 9;
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
//C
this.state = 9;
this.catchState = 8;
parent._printwriter.Initialize2(parent._serialport.getOutputStream(),"windows-1252");
 if (true) break;

case 8:
//C
this.state = 9;
this.catchState = 0;
// An error while opening the printer stream ends printing: the serial port is disconnected and the
// progress dialog hidden.
parent._serialport.Disconnect();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("516908307",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(" Erro BT..."),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
return;

case 9:
//C
this.state = 10;
this.catchState = 0;
;
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_caminho,"conta.txt").getObject()));
_st = "";
if (true) break;

case 10:
//do while
this.state = 17;
// _st starts as "", so at least one line is read. A null from ReadLine at the end of the file
// stops the loop.
while (anywheresoftware.b4a.keywords.Common.Not((_st== null))) {
this.state = 12;
if (true) break;
}
if (true) break;

case 12:
//C
this.state = 13;
_st = _tr.ReadLine();
if (true) break;

case 13:
//if
this.state = 16;
if (anywheresoftware.b4a.keywords.Common.Not((_st== null))) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
// Each line is flushed and followed by a 5 ms pause before the next one is read.
parent._printwriter.WriteLine(_st);
parent._printwriter.Flush();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (5));
this.state = 18;
return;
case 18:
//C
this.state = 16;
;
 if (true) break;

case 16:
//C
this.state = 10;
;
 if (true) break;

case 17:
//C
this.state = -1;
;
// After printing, the reader and the writer are closed and the port disconnected. The server is
// then told to mark the account as printed, with the code and subdivision.
_tr.Close();
parent._printwriter.Close();
parent._serialport.Disconnect();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(" Conta Impressa..."),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
mostCurrent._rotinas._mensagem_tcp /*String*/  = BA.ObjectToString(mostCurrent._rotinas._stxchar /*String*/ )+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._rotinas._mestre_celular_pede_marcar_conta_emitida /*int*/ ,(int) (3),(int) (0))+":"+BA.NumberToString(mostCurrent._main._codigo_conta)+"."+BA.NumberToString(mostCurrent._main._subdivisao_conta)+":"+BA.ObjectToString(mostCurrent._rotinas._etxchar /*String*/ );
_conecta_com_servidor();
// The 1 second sleep gives the mark-as-printed request time to be sent before the screen closes.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 19;
return;
case 19:
//C
this.state = -1;
;
mostCurrent._activity.Finish();
if (true) break;

        }
    }
    catch (Exception e0) {
        // Outside the guarded state, catchState is 0 and the error propagates. Inside it, the
        // error is recorded and the machine jumps to the handler in state 8.
        if (this.catchState == 0)
            throw e0;
        this.state = this.catchState;
        processBA.setLastException(e0);
    }
    }
}
}
/**
 * Hides the loader. If a Bluetooth printer was found and conta.txt exists, that file is printed
 * and the list is not rebuilt. Otherwise the list is loaded from conta.csv.
 */
public static String  _zera_updateprogress() throws Exception{
String _caminho = "";
_caminho = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
mostCurrent._b4xloadingindicator1._hide();
if (_bt_printer_existe && anywheresoftware.b4a.keywords.Common.File.Exists(_caminho,"conta.txt")) { 
_print_file_bt();
return "";
 };
_mostra_conta();
return "";
}
}
