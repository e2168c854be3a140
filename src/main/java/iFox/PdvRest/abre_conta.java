/*
 * Drives an Android screen that gathers what is needed to reach a table or bar account, one step
 * at a time, from a digit keypad that writes into lbl_mesa or from the tx_nome_cliente text field.
 * The static _estadopegando holds the current step (account, attendant, people or customer name).
 * The enter handlers read the input for that step and store it in main, then either send a request
 * to the server or move on; _trata_mensagem_recebida reads the server's reply and picks the next
 * step the same way. Network calls run _conecta_com_servidor, then _socket1_connected, which
 * writes the message, then _astreams_newdata, which closes the connection and passes on the text.
 * The lifecycle code keeps one live instance in mostCurrent and waits until the layout is measured
 * before it runs process globals, globals and activity_create in that order; once the steps are
 * done the screen finishes and opens Abre_Conta_PegaProd or Abre_Conta_PegaProd_Teclado.
 */
package iFox.PdvRest;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

/**
 * Events raised by name through processBA, such as activity_create or btn_entra_click, reach the
 * static underscore methods further down, which onCreate loads with loadHtSubs; those methods
 * reach views only through mostCurrent.
 */
public class abre_conta extends Activity implements B4AActivity{
	/**
	 * The instance now in front; the static handlers reach every view through it. onCreate and
	 * onResume set it, and onPause clears it unless dontPause is set, so a handler that runs after
	 * a pause can find it null.
	 */
	public static abre_conta mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width and called afterFirstLayout; each
	 * onCreate resets it to false so the wait starts again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag; only the first creation in the process
	 * sees true, because afterFirstLayout sets it false right after raising the event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event object. The first onCreate creates it and every later instance reuses it,
	 * so events and hooks from all instances go through the same object.
	 */
	public static BA processBA;
    /**
     * Per-instance event object tied to the layout; it stays null until afterFirstLayout, and
     * onResume relies on that to tell a first start from a return.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and read by onCreateOptionsMenu; while it is null that method returns
     * false and no menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so two instances do not stay alive together, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of the activity_keypress lookup; null means it has not been checked, so the
     * lookup runs once, on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    

	/**
	 * Calls the static initializeProcessGlobals of the package's main class by reflection; any
	 * failure, including a missing class or method, is rethrown as a RuntimeException.
	 */
	public static void initializeProcessGlobals() {
		 try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

    /**
     * Makes this instance current and prepares an empty BALayout. No event code runs here; that
     * waits until the layout has been measured.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first creation in the process builds processBA, loads the handlers and sets the
		// device scale; later creations only finish a paused older instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "iFox.PdvRest", "iFox.PdvRest.abre_conta");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
			
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (abre_conta).");
				p.finish();
			}
		}
		// The process counts as paused until afterFirstLayout clears the flag, after
		// activity_create has run.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Drops the link to an earlier activity's BA; afterFirstLayout stores a new one for this
		// instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout check is posted 5 ms later only when startFromActivity returns true; wl
        // is also handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
    /**
     * Polls every 5 ms until the layout has a width, then pins its params to the measured size and
     * calls afterFirstLayout once. It stops quietly if that already ran or if no instance is
     * current.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout || mostCurrent == null)
                return;
            // A width of 0 means the view has not been measured yet, so the check is posted again
            // for 5 ms later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured height and width into the layout params, so later layout loading
            // works with fixed pixel sizes.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Runs once the layout has a size. It builds activityBA and the activity wrapper, resets
     * globals, raises activity_create and then activity_resume. The check against mostCurrent
     * drops an instance that a newer one replaced while it waited.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "iFox.PdvRest", "iFox.PdvRest.abre_conta");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids for this instance start again from 0.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create event is raised with this instance's objects, and the wrapper
        // is set up again for the shell before globals run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "iFox.PdvRest.abre_conta", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before globals, and both come before activity_create. The
        // _pegando_* constants and _estadopegando get their first values in _globals, so
        // activity_create relies on this order.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (abre_conta) Create, isFirst = " + isFirst + " **");
        // With isFirst true, this marks the first creation in the process; _activity_create in
        // this class ignores the flag.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this screen or start another; if another instance became
		// current in the meantime, the resume steps below are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (abre_conta) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection, and only on API 11 or later, so the menu
        // is rebuilt after create; a failure only prints a stack trace.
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
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // ActionBar is reached by reflection and any exception is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            	e.printStackTrace();
        }
        // A hook that returns true takes over the menu, and none of the stored items are added.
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
				        // Items flagged addToBar get setShowAsAction with 1, by reflection, only
				        // on API 11 or later.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the framework culture, and the listener adds
			// _click; an event name of Mnu gives mnu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home button raises activity_actionbarhomeclick; every other item goes to
    // the default handling.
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
    // The hook's result is ignored, and the method always returns true, so the menu is always
    // shown.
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
       // Raised only when a handler exists, with the new focus state as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item title as sender and always reports the click as
	 * handled.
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
		return abre_conta.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				// The posted Back press is reported as handled at once, whatever the handler
				// returns later.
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
	/**
	 * Raises activity_keypress with the key code. A null or true result consumes the key; false
	 * for Back finishes the activity; false for any other key lets the default handling run.
	 * _activity_keypress below returns true for Back, so Back never closes this screen by this
	 * path.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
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
		// Stores the new intent so that later getIntent calls return it and not the one the
		// activity started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (abre_conta) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (abre_conta) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is kept in previousOne, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared whatever it pointed to, even another instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later on the handler, only if the activity it was built for is still
     * mostCurrent; the weak reference lets a destroyed activity be collected meanwhile.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            abre_conta mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (abre_conta) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and resets this screen's fields and step.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per permission, with its name and whether its result
     * is granted (0); the loop assumes both arrays have the same length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * False until the first keypad press after a reset; that press clears lbl_mesa before appending,
 * so an old value is replaced rather than extended.
 */
public static boolean _primeira_tecla = false;
public stringfunctions _string_function = null;
/**
 * Step numbers: _globals sets these four to 0, 1, 2 and 3, and _estadopegando is compared against
 * them.
 */
public static int _pegando_conta = 0;
public static int _pegando_atendente = 0;
public static int _pegando_pessoas = 0;
public static int _pegando_nome_cliente = 0;
public dateutils _dateutils = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_voltar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_nome_conta = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_mesa = null;
/**
 * Current input step; _globals resets it to the account step, and the enter handlers and the reply
 * handler move it forward.
 */
public static int _estadopegando = 0;
/**
 * Account status text: starts as "NAO VERIFICADA" and becomes "CONTA NAO EXISTE" or "CONTA EXISTE"
 * from the account reply; only "CONTA NAO EXISTE" leads to the people or name steps after the
 * attendant.
 */
public static String _conta_existe_verificada = "";
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tx_nome_cliente = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_0 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_can = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_8 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_9 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_entra = null;
/**
 * Chooses the next screen: false opens Abre_Conta_PegaProd, true opens
 * Abre_Conta_PegaProd_Teclado; the enter handler used last sets it.
 */
public static boolean _usateclado = false;
public b4xloadingindicator _b4xloadingindicator1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_subd = null;
/**
 * Other modules of the app; main holds the settings and collected values, and rotinas the socket,
 * streams, markers and outgoing message.
 */
public main _main = null;
public consulta_produto _consulta_produto = null;
public download _download = null;
public emite_conta _emite_conta = null;
public mapa_mesas _mapa_mesas = null;
public menu _menu = null;
public rotinas _rotinas = null;
public abre_conta_pegaprod _abre_conta_pegaprod = null;
public abre_conta_pegaprod_teclado _abre_conta_pegaprod_teclado = null;
public emite_mostra_conta _emite_mostra_conta = null;
public dbutils _dbutils = null;
public filetransfer _filetransfer = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;
/**
 * Loads the landscape layout when width exceeds height, otherwise the portrait one; at 1280 by 800
 * the landscape layout is used. It then hides the keyboard and loading indicator and prepares the
 * labels for the current step.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
mostCurrent._activity.LoadLayout("Abre_Conta_Layout_Deitado",mostCurrent.activityBA);
 }else {
mostCurrent._activity.LoadLayout("Abre_Conta_Layout_Pe",mostCurrent.activityBA);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("iFox versão "+mostCurrent._main._appversion));
// IME events are named IME1; the keyboard starts hidden because input comes from the digit
// buttons.
mostCurrent._ime.Initialize("IME1");
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._b4xloadingindicator1._hide();
// The labels are set up for whatever step _estadopegando holds; _globals has just reset it to the
// account step.
if (_estadopegando==_pegando_conta) { 
// Type 1 shows _mensagem_conta; any other type shows _mensagem_bar and disables the sub-account
// key, so only type 1 accepts a dot.
if (mostCurrent._main._tipo_conta==1) { 
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence("Cód "+mostCurrent._main._mensagem_conta));
 }else {
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence("Cód "+mostCurrent._main._mensagem_bar));
mostCurrent._btn_subd.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// When _usa_garcom_eletronico is true the sub-account key is disabled for every type.
if (mostCurrent._main._usa_garcom_eletronico==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btn_subd.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._lbl_mesa.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._tx_nome_cliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else 
{ if (_estadopegando==_pegando_atendente) { 
// The attendant and people steps share one layout: a caption, an empty white lbl_mesa and a hidden
// name field.
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence("Codigo Atendente"));
mostCurrent._lbl_mesa.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._tx_nome_cliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else 
{ if (_estadopegando==_pegando_pessoas) { 
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence("Qte de Pessoas"));
mostCurrent._lbl_mesa.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._tx_nome_cliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else 
{ if (_estadopegando==_pegando_nome_cliente) { 
// The name step hides both labels and gives focus to the text field instead.
mostCurrent._lbl_nome_conta.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_mesa.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tx_nome_cliente.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tx_nome_cliente.RequestFocus();
 }}}}
;
return "";
}
/**
 * Returns true for Back, so HandleKeyDelayed consumes it and Back does not close the screen; any
 * other key returns false and gets the default handling.
 */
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
public static String  _astreams_error() throws Exception{
// Called on a stream error: the user sees a WiFi error and both the streams and the socket are
// closed.
anywheresoftware.b4a.keywords.Common.LogImpl("57929859","closing - AStreams_Error",0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Erro de comunicação"),BA.ObjectToCharSequence("Erro WiFi"),mostCurrent.activityBA);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
return "";
}
/**
 * Decodes the received bytes as UTF-8, closes the streams and socket so the next request opens a
 * new connection, then passes the text to _trata_mensagem_recebida.
 */
public static String  _astreams_newdata(byte[] _buffer) throws Exception{
String _dados = "";
_dados = "";
_dados = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
anywheresoftware.b4a.keywords.Common.LogImpl("57864326","closing - chegaram dados",0);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
_trata_mensagem_recebida(_dados);
return "";
}
/**
 * The first key after a reset clears whatever lbl_mesa showed, then the digit is appended.
 * Example: the label is empty, the user presses 1 then 2, and the label becomes "12". The
 * buttons for 1 to 9 below follow the same pattern.
 */
public static String  _btn_0_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(mostCurrent._lbl_mesa.getText()+"0"));
return "";
}
public static String  _btn_1_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(mostCurrent._lbl_mesa.getText()+"1"));
return "";
}
public static String  _btn_2_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(mostCurrent._lbl_mesa.getText()+"2"));
return "";
}
public static String  _btn_3_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(mostCurrent._lbl_mesa.getText()+"3"));
return "";
}
public static String  _btn_4_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(mostCurrent._lbl_mesa.getText()+"4"));
return "";
}
public static String  _btn_5_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(mostCurrent._lbl_mesa.getText()+"5"));
return "";
}
public static String  _btn_6_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(mostCurrent._lbl_mesa.getText()+"6"));
return "";
}
public static String  _btn_7_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(mostCurrent._lbl_mesa.getText()+"7"));
return "";
}
public static String  _btn_8_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(mostCurrent._lbl_mesa.getText()+"8"));
return "";
}
public static String  _btn_9_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(mostCurrent._lbl_mesa.getText()+"9"));
return "";
}
/**
 * Clears the entry and resets _primeira_tecla; on the name step it also empties the text field,
 * gives it focus and shows the keyboard.
 */
public static String  _btn_can_click() throws Exception{
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
if (_estadopegando==_pegando_nome_cliente) { 
mostCurrent._tx_nome_cliente.setText(BA.ObjectToCharSequence(""));
mostCurrent._tx_nome_cliente.RequestFocus();
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._tx_nome_cliente.getObject()));
 };
return "";
}
/**
 * Acts on _estadopegando. The account and attendant steps send a request to the server; the people
 * step either moves to the name step or leaves; the name step leaves. A parse error, such as an
 * empty label where Double.parseDouble("") throws, ends in the catch below.
 */
public static String  _btn_entra_click() throws Exception{
// The keypad path: if this press leads to the next screen, directly or through the server reply,
// Abre_Conta_PegaProd opens.
_usateclado = anywheresoftware.b4a.keywords.Common.False;
try { 
if (_estadopegando==_pegando_conta) { 
int _subdivisao = 0;
// the part after the dot is the sub-account number
if (mostCurrent._lbl_mesa.getText().contains(".")==anywheresoftware.b4a.keywords.Common.True) { 
// Parsing the whole text gives the account: "12.3" parses to 12.3 and the cast truncates it to 12,
// while "3" after the dot becomes the sub-account. A trailing dot such as "12." leaves an empty
// part, which throws and goes to the catch.
mostCurrent._main._codigo_conta = (int)(Double.parseDouble(mostCurrent._lbl_mesa.getText()));
int _pos_ponto = mostCurrent._lbl_mesa.getText().indexOf(".");
mostCurrent._main._subdivisao_conta = (int)(Double.parseDouble(mostCurrent._lbl_mesa.getText().substring((int) (_pos_ponto+1))));
_subdivisao = (int)(Double.parseDouble(mostCurrent._lbl_mesa.getText().substring((int) (_pos_ponto+1))));
 }else {
mostCurrent._main._codigo_conta = (int)(Double.parseDouble(mostCurrent._lbl_mesa.getText()));
mostCurrent._main._subdivisao_conta = (int)(Double.parseDouble("0"));
_subdivisao = 0;
 };
// Accepts 1 to 9999 and rejects anything else with a message. The check runs before the offset is
// added below, so the sent number may exceed 9999.
if (mostCurrent._main._codigo_conta>0 && mostCurrent._main._codigo_conta!=0 && mostCurrent._main._codigo_conta<=9999) { 
String _ltime = "";
// _ltime is the content of last_update.txt when that file exists, otherwise the current time as
// dd/MM/yyyy HH:mm:ss; setDateFormat also changes the format used by later DateTime.Date calls.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._datadirectory,"last_update.txt")) { 
_ltime = anywheresoftware.b4a.keywords.Common.File.ReadString(mostCurrent._main._datadirectory,"last_update.txt");
 }else {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
_ltime = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
// Type 1 keeps the typed number; other types add _offset_conta, so 12 with an offset of 1000
// becomes 1012, and main keeps that value.
if (mostCurrent._main._tipo_conta==1) { 
mostCurrent._main._codigo_conta = mostCurrent._main._codigo_conta;
 }else {
mostCurrent._main._codigo_conta = (int) (mostCurrent._main._codigo_conta+mostCurrent._main._offset_conta);
 };
// Layout: start marker, request code padded to at least 3 digits (5 gives 005), ':', account, '.',
// sub-account, ':', _ltime, '|', end marker; account 12 with sub-account 3 gives 12.3 in the
// middle.
mostCurrent._rotinas._mensagem_tcp = BA.ObjectToString(mostCurrent._rotinas._stxchar)+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._rotinas._mestre_celular_conta_aberta,(int) (3),(int) (0))+":"+BA.NumberToString(mostCurrent._main._codigo_conta)+"."+BA.NumberToString(_subdivisao)+":"+_ltime+"|"+BA.ObjectToString(mostCurrent._rotinas._etxchar);
// The message is only stored here; _socket1_connected writes it once the socket is up.
_conecta_com_servidor();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("VALOR INVÁLIDO !!"),BA.ObjectToCharSequence("Informar código da Conta"),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_mesa.RequestFocus();
 };
 }else 
{ if (_estadopegando==_pegando_atendente) { 
// The label must parse to a number other than 0, but the message carries the label text as typed:
// "007" passes as 7 and is sent as 007.
mostCurrent._main._cod_atendente = (int)(Double.parseDouble(mostCurrent._lbl_mesa.getText()));
if (mostCurrent._main._cod_atendente==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("VALOR INVÁLIDO !!"),BA.ObjectToCharSequence("Informar código do Atendente"),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_mesa.RequestFocus();
 return "";};
// Layout: start marker, request code padded to 3 digits, ':', typed code, ':', end marker.
mostCurrent._rotinas._mensagem_tcp = BA.ObjectToString(mostCurrent._rotinas._stxchar)+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._rotinas._mestre_se_vendedor_existe,(int) (3),(int) (0))+":"+mostCurrent._lbl_mesa.getText()+":"+BA.ObjectToString(mostCurrent._rotinas._etxchar);
_conecta_com_servidor();
 }else 
{ if (_estadopegando==_pegando_pessoas) { 
// Zero people is rejected. With _pede_nome_cliente "S" the screen switches to the name step and
// shows the keyboard; otherwise it finishes and opens the next screen.
mostCurrent._main._qte_pessoas = (int)(Double.parseDouble(mostCurrent._lbl_mesa.getText()));
if (mostCurrent._main._qte_pessoas==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("VALOR INVÁLIDO !!"),BA.ObjectToCharSequence("Informar quantidade de pessoas"),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_mesa.RequestFocus();
 return "";};
if ((mostCurrent._main._pede_nome_cliente).equals("S")) { 
_estadopegando = _pegando_nome_cliente;
mostCurrent._lbl_nome_conta.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_mesa.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tx_nome_cliente.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tx_nome_cliente.RequestFocus();
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._tx_nome_cliente.getObject()));
 }else {
// _usateclado was set false at the top of this method, so this path opens Abre_Conta_PegaProd.
mostCurrent._activity.Finish();
if (_usateclado==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd");
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd_Teclado");
 };
 };
 }else 
{ if (_estadopegando==_pegando_nome_cliente) { 
// An empty name is rejected. The name is stored as typed, unlike _tx_nome_cliente_enterpressed,
// which first passes it through _converte_nome.
mostCurrent._main._nome_cliente = mostCurrent._tx_nome_cliente.getText();
if (mostCurrent._main._nome_cliente.length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("NOME INVÁLIDO !!"),BA.ObjectToCharSequence("Informar o Nome do Cliente"),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_mesa.RequestFocus();
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._tx_nome_cliente.getObject()));
 }else {
mostCurrent._activity.Finish();
if (_usateclado==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd");
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd_Teclado");
 };
 };
 }}}}
;
 } 
       catch (Exception e) {
			// Any exception above ends here with an invalid-value message and a cleared label;
			// _estadopegando stays unchanged, so the user retries the same step.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("VALOR INVÁLIDO !!"),BA.ObjectToCharSequence("Informar código solicitado"),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_mesa.RequestFocus();
 };
return "";
}
/**
 * Works exactly like _btn_entra_click, except that it sets _usateclado true, so the final step
 * opens Abre_Conta_PegaProd_Teclado, even when the step ends later in _trata_mensagem_recebida.
 */
public static String  _btn_entra_teclado_click() throws Exception{
// Stays true until the other enter handler or _globals resets it; the reply handler reads it when
// the server answers.
_usateclado = anywheresoftware.b4a.keywords.Common.True;
try { 
if (_estadopegando==_pegando_conta) { 
int _subdivisao = 0;
// the part after the dot is the sub-account number
if (mostCurrent._lbl_mesa.getText().contains(".")==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._main._codigo_conta = (int)(Double.parseDouble(mostCurrent._lbl_mesa.getText()));
int _pos_ponto = mostCurrent._lbl_mesa.getText().indexOf(".");
// "7.12" gives sub-account 12 and account 7.
mostCurrent._main._subdivisao_conta = (int)(Double.parseDouble(mostCurrent._lbl_mesa.getText().substring((int) (_pos_ponto+1))));
_subdivisao = (int)(Double.parseDouble(mostCurrent._lbl_mesa.getText().substring((int) (_pos_ponto+1))));
 }else {
mostCurrent._main._codigo_conta = (int)(Double.parseDouble(mostCurrent._lbl_mesa.getText()));
mostCurrent._main._subdivisao_conta = (int)(Double.parseDouble("0"));
_subdivisao = 0;
 };
if (mostCurrent._main._codigo_conta>0 && mostCurrent._main._codigo_conta!=0 && mostCurrent._main._codigo_conta<=9999) { 
String _ltime = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._datadirectory,"last_update.txt")) { 
_ltime = anywheresoftware.b4a.keywords.Common.File.ReadString(mostCurrent._main._datadirectory,"last_update.txt");
 }else {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
_ltime = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
if (mostCurrent._main._tipo_conta==1) { 
mostCurrent._main._codigo_conta = mostCurrent._main._codigo_conta;
 }else {
mostCurrent._main._codigo_conta = (int) (mostCurrent._main._codigo_conta+mostCurrent._main._offset_conta);
 };
mostCurrent._rotinas._mensagem_tcp = BA.ObjectToString(mostCurrent._rotinas._stxchar)+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._rotinas._mestre_celular_conta_aberta,(int) (3),(int) (0))+":"+BA.NumberToString(mostCurrent._main._codigo_conta)+"."+BA.NumberToString(_subdivisao)+":"+_ltime+"|"+BA.ObjectToString(mostCurrent._rotinas._etxchar);
_conecta_com_servidor();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("VALOR INVÁLIDO !!"),BA.ObjectToCharSequence("Informar código da Conta"),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_mesa.RequestFocus();
 };
 }else 
{ if (_estadopegando==_pegando_atendente) { 
mostCurrent._main._cod_atendente = (int)(Double.parseDouble(mostCurrent._lbl_mesa.getText()));
if (mostCurrent._main._cod_atendente==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("VALOR INVÁLIDO !!"),BA.ObjectToCharSequence("Informar código do Atendente"),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_mesa.RequestFocus();
 return "";};
mostCurrent._rotinas._mensagem_tcp = BA.ObjectToString(mostCurrent._rotinas._stxchar)+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._rotinas._mestre_se_vendedor_existe,(int) (3),(int) (0))+":"+mostCurrent._lbl_mesa.getText()+":"+BA.ObjectToString(mostCurrent._rotinas._etxchar);
_conecta_com_servidor();
 }else 
{ if (_estadopegando==_pegando_pessoas) { 
mostCurrent._main._qte_pessoas = (int)(Double.parseDouble(mostCurrent._lbl_mesa.getText()));
if (mostCurrent._main._qte_pessoas==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("VALOR INVÁLIDO !!"),BA.ObjectToCharSequence("Informar quantidade de pessoas"),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_mesa.RequestFocus();
 return "";};
if ((mostCurrent._main._pede_nome_cliente).equals("S")) { 
_estadopegando = _pegando_nome_cliente;
mostCurrent._lbl_nome_conta.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_mesa.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tx_nome_cliente.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tx_nome_cliente.RequestFocus();
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._tx_nome_cliente.getObject()));
 }else {
mostCurrent._activity.Finish();
if (_usateclado==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd");
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd_Teclado");
 };
 };
 }else 
{ if (_estadopegando==_pegando_nome_cliente) { 
mostCurrent._main._nome_cliente = mostCurrent._tx_nome_cliente.getText();
if (mostCurrent._main._nome_cliente.length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("NOME INVÁLIDO !!"),BA.ObjectToCharSequence("Informar o Nome do Cliente"),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_mesa.RequestFocus();
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._tx_nome_cliente.getObject()));
 }else {
mostCurrent._activity.Finish();
if (_usateclado==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd");
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd_Teclado");
 };
 };
 }}}}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("VALOR INVÁLIDO !!"),BA.ObjectToCharSequence("Informar código solicitado"),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_mesa.RequestFocus();
 };
return "";
}
/**
 * Adds at most one dot; further presses change nothing. Pressed first after a reset it clears the
 * label, so the entry begins with "."; ".5" then parses to account 0 and is rejected, and "."
 * alone throws and goes to the catch.
 */
public static String  _btn_subd_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 };
if (mostCurrent._lbl_mesa.getText().contains(".")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(mostCurrent._lbl_mesa.getText()+"."));
 };
return "";
}
/**
 * Ends the screen without sending anything to the server.
 */
public static String  _btn_voltar_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Shows the loading indicator until a reply or an error arrives. The Socket1 connection takes its
 * host from _tcphost and its port from _tcpport parsed as an integer, with a 3000
 * ms timeout. The result arrives in _socket1_connected.
 */
public static String  _conecta_com_servidor() throws Exception{
mostCurrent._b4xloadingindicator1._show();
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._filetransfer.getObject()));
try { 
// A new client named Socket1 is set up for each request, so its connect result arrives in
// _socket1_connected.
mostCurrent._rotinas._tcpclient.Initialize("Socket1");
// _tcpport is held as text; a non-numeric port throws here and takes the catch path.
mostCurrent._rotinas._tcpclient.Connect(processBA,mostCurrent._rotinas._tcphost,(int)(Double.parseDouble(mostCurrent._rotinas._tcpport)),(int) (3000));
 } 
       catch (Exception e) {
			// A failure thrown at once is handled here as a failed connect. One reported later comes
			// through _socket1_connected with false.
			processBA.setLastException(e);
// Hides the indicator, logs the exception and reports the failure through
// _socket1_connected(false), which also finishes the screen.
mostCurrent._b4xloadingindicator1._hide();
anywheresoftware.b4a.keywords.Common.LogImpl("57733261","Envia produtos Conecta_Com_Servidor"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_socket1_connected(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Runs on every creation of the screen, before activity_create. It recreates the view wrappers and
 * helpers and resets the keypad flag, step, account status and _usateclado. The steps are numbered
 * account 0, attendant 1, people 2 and name 3.
 */
public static String  _globals() throws Exception{
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
abre_conta.mostCurrent._string_function = new stringfunctions();
// The string helper must be initialized before _trata_mensagem_recebida calls _instr, _mid or
// _len.
abre_conta.mostCurrent._string_function._initialize(processBA);
abre_conta.mostCurrent._btn_voltar = new anywheresoftware.b4a.objects.ButtonWrapper();
abre_conta.mostCurrent._lbl_nome_conta = new anywheresoftware.b4a.objects.LabelWrapper();
abre_conta.mostCurrent._lbl_mesa = new anywheresoftware.b4a.objects.LabelWrapper();
_pegando_conta = (int) (0);
_pegando_atendente = (int) (1);
_pegando_pessoas = (int) (2);
_pegando_nome_cliente = (int) (3);
_estadopegando = _pegando_conta;
abre_conta.mostCurrent._conta_existe_verificada = "NAO VERIFICADA";
abre_conta.mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
abre_conta.mostCurrent._tx_nome_cliente = new anywheresoftware.b4a.objects.EditTextWrapper();
abre_conta.mostCurrent._btn_0 = new anywheresoftware.b4a.objects.ButtonWrapper();
abre_conta.mostCurrent._btn_can = new anywheresoftware.b4a.objects.ButtonWrapper();
abre_conta.mostCurrent._btn_1 = new anywheresoftware.b4a.objects.ButtonWrapper();
abre_conta.mostCurrent._btn_2 = new anywheresoftware.b4a.objects.ButtonWrapper();
abre_conta.mostCurrent._btn_3 = new anywheresoftware.b4a.objects.ButtonWrapper();
abre_conta.mostCurrent._btn_4 = new anywheresoftware.b4a.objects.ButtonWrapper();
abre_conta.mostCurrent._btn_5 = new anywheresoftware.b4a.objects.ButtonWrapper();
abre_conta.mostCurrent._btn_6 = new anywheresoftware.b4a.objects.ButtonWrapper();
abre_conta.mostCurrent._btn_7 = new anywheresoftware.b4a.objects.ButtonWrapper();
abre_conta.mostCurrent._btn_8 = new anywheresoftware.b4a.objects.ButtonWrapper();
abre_conta.mostCurrent._btn_9 = new anywheresoftware.b4a.objects.ButtonWrapper();
abre_conta.mostCurrent._btn_entra = new anywheresoftware.b4a.objects.ButtonWrapper();
_usateclado = anywheresoftware.b4a.keywords.Common.False;
abre_conta.mostCurrent._b4xloadingindicator1 = new b4xloadingindicator();
abre_conta.mostCurrent._btn_subd = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * A failed connect shows an error, closes the streams and socket, and finishes the screen. A
 * successful one wraps the socket streams under the event prefix Astreams, so replies reach
 * _astreams_newdata and errors _astreams_error, and then writes _mensagem_tcp as UTF-8 bytes.
 */
public static String  _socket1_connected(boolean _successful) throws Exception{
try { 
if (_successful==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não foi possível se conectar ao Servidor, verificar conexões WiFi e se o programa Servidor iFox - iPDVN está carregado no Servidor"),BA.ObjectToCharSequence("Erro de conexão"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("57798792","closing - Socket1_Connected_Error",0);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
mostCurrent._activity.Finish();
 }else {
// The streams must be initialized from this connected socket before Write; the reply comes back
// later through Astreams_NewData.
mostCurrent._rotinas._tcpstreams.Initialize(processBA,mostCurrent._rotinas._tcpclient.getInputStream(),mostCurrent._rotinas._tcpclient.getOutputStream(),"Astreams");
mostCurrent._rotinas._tcpstreams.Write(mostCurrent._rotinas._mensagem_tcp.getBytes("UTF8"));
 };
 } 
       catch (Exception e) {
			// An exception here shows the connection error and closes everything, but unlike the
			// false case the screen stays open.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não foi possível se conectar ao Servidor, verificar conexões WiFi e se o programa Servidor iFox - iPDVN está carregado no Servidor"),BA.ObjectToCharSequence("Erro de conexão"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("57798808","closing - Socket1_Connected_Error",0);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("57798811",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Hides the loading indicator, ignores text without both markers, then reads the part between them
 * for the current step. In the account step it checks status words; in the attendant step it reads
 * ':'-separated fields. A reply in the people or name step changes nothing.
 */
public static String  _trata_mensagem_recebida(String _mensagem) throws Exception{
String _teste = "";
int _start = 0;
int _ypos = 0;
int _i = 0;
String _cod_atendente = "";
String _nomecliente = "";
mostCurrent._b4xloadingindicator1._hide();
// the answer must hold the start and end markers and at least two characters
if (mostCurrent._string_function._instr(_mensagem,BA.ObjectToString(mostCurrent._rotinas._stxchar))<0) { 
return "";
 };
if (mostCurrent._string_function._instr(_mensagem,BA.ObjectToString(mostCurrent._rotinas._etxchar))<=0) { 
return "";
 };
if (mostCurrent._string_function._len(_mensagem)<2) { 
return "";
 };
if (_estadopegando==_pegando_conta) { 
_teste = "";
// If _instr counts from 0, as the < 0 check implies, a reply of start marker, OK, end marker gives
// start 0 and ypos 3, so _mid takes 2 characters from position 2, which is OK.
_start = (int) (mostCurrent._string_function._instr(_mensagem,BA.ObjectToString(mostCurrent._rotinas._stxchar)));
_ypos = (int) (mostCurrent._string_function._instr(_mensagem,BA.ObjectToString(mostCurrent._rotinas._etxchar)));
// the server reply sits between the start and end markers
_teste = mostCurrent._string_function._mid(_mensagem,(int) (_start+2),(int) (_ypos-_start-1));
// Prices changed on the server: the user is told to download, the entry is cleared and the step
// stays on the account.
if ((_teste).equals("TEM_PRECO_ALTERADO")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Existem PREÇOS alterados, fazer DOWNLOAD"),BA.ObjectToCharSequence("Atualizar Banco de Dados"),mostCurrent.activityBA);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_mesa.RequestFocus();
 }else if ((_teste).equals("NUMERO_INVALIDO")) { 
// The server rejected the number as out of range; the entry is cleared for a new one.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Número da Conta fora da Faixa"),BA.ObjectToCharSequence("Conta Inválida"),mostCurrent.activityBA);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_mesa.RequestFocus();
 }else if ((_teste).equals("NAO")) { 
// Account not yet open. The first setting that applies chooses the next step, checked in this
// order: attendant, people (both by _tipo_conta 1 or 2), then name for any type; when none applies
// the screen opens the products at once.
mostCurrent._conta_existe_verificada = "CONTA NAO EXISTE";
if ((mostCurrent._main._pede_atendente).equals("S") && mostCurrent._main._tipo_conta==1) { 
_estadopegando = _pegando_atendente;
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence("Senha Atendente"));
mostCurrent._lbl_mesa.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._btn_subd.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tx_nome_cliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if ((mostCurrent._main._pede_atendente_bar).equals("S") && mostCurrent._main._tipo_conta==2) { 
_estadopegando = _pegando_atendente;
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence("Senha Atendente"));
mostCurrent._lbl_mesa.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._tx_nome_cliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_subd.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else if ((mostCurrent._main._pede_pessoas).equals("S") && mostCurrent._main._tipo_conta==1) { 
_estadopegando = _pegando_pessoas;
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence("Qte de Pessoas"));
mostCurrent._lbl_mesa.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 }else if ((mostCurrent._main._pede_pessoas_bar).equals("S") && mostCurrent._main._tipo_conta==2) { 
_estadopegando = _pegando_pessoas;
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence("Qte de Pessoas"));
mostCurrent._lbl_mesa.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 }else if ((mostCurrent._main._pede_nome_cliente).equals("S")) { 
_estadopegando = _pegando_nome_cliente;
mostCurrent._lbl_nome_conta.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_mesa.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tx_nome_cliente.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tx_nome_cliente.RequestFocus();
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._tx_nome_cliente.getObject()));
 }else {
mostCurrent._activity.Finish();
if (_usateclado==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd");
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd_Teclado");
 };
 };
 }else if ((_teste).equals("OK")) { 
// Account already open: only _pede_sempre_atendente "S" asks for the attendant. On that path the
// status stays "NAO VERIFICADA", so the attendant reply then skips people and name and goes to the
// products.
if ((mostCurrent._main._pede_sempre_atendente).equals("S")) { 
_estadopegando = _pegando_atendente;
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence("Senha Atendente"));
mostCurrent._lbl_mesa.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._tx_nome_cliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_subd.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
// Without the attendant step, the status is marked and the next screen opens directly.
mostCurrent._conta_existe_verificada = "CONTA EXISTE";
mostCurrent._activity.Finish();
if (_usateclado==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd");
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd_Teclado");
 };
 };
 }else if ((_teste).equals("EMITIDA")) { 
// The account is already issued, so entries are refused; the label is cleared for another number.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("CONTA EMITIDA, NÃO ACEITA LANÇAMENTOS"),BA.ObjectToCharSequence("Liberar a Conta"),mostCurrent.activityBA);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_mesa.RequestFocus();
 }else {
// Any other reply is shown with an error text; the step and the typed value stay as they were.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_teste+" Erro ao consultar se conta existe."),BA.ObjectToCharSequence("Erro no Servidor"),mostCurrent.activityBA);
 };
 }else 
{ if (_estadopegando==_pegando_atendente) { 
_start = (int) (mostCurrent._string_function._instr(_mensagem,BA.ObjectToString(mostCurrent._rotinas._stxchar)));
_ypos = (int) (mostCurrent._string_function._instr(_mensagem,BA.ObjectToString(mostCurrent._rotinas._etxchar)));
_teste = mostCurrent._string_function._mid(_mensagem,(int) (_start+2),(int) (_ypos-_start-1));
// A reply of M shows the not-found message and clears the entry; the step stays on the attendant.
if ((_teste).equals("M")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Digite a Senha do Atendente."),BA.ObjectToCharSequence("Atendente não existe"),mostCurrent.activityBA);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 }else {
// fields in the reply are separated by ':' (1-based positions)
_i = (int) (1);
// The first loop skips to the first ':' in the whole message; the next collects characters up to
// the following ':' as the code, and the third does the same for the name. For a middle part like
// "...:15:NAME:..." the code is 15 and the name field is NAME.
while ((mostCurrent._string_function._mid(_mensagem,_i,(int) (1))).equals(":")==anywheresoftware.b4a.keywords.Common.False) {
_i = (int) (_i+1);
 }
;
_cod_atendente = "";
_i = (int) (_i+1);
while ((mostCurrent._string_function._mid(_mensagem,_i,(int) (1))).equals(":")==anywheresoftware.b4a.keywords.Common.False) {
_cod_atendente = _cod_atendente+mostCurrent._string_function._mid(_mensagem,_i,(int) (1));
_i = (int) (_i+1);
 }
;
// A code that is not a number is handled like an unknown attendant: message and cleared entry.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_cod_atendente)) { 
mostCurrent._main._cod_atendente = (int)(Double.parseDouble(_cod_atendente));
_nomecliente = "";
_i = (int) (_i+1);
while ((mostCurrent._string_function._mid(_mensagem,_i,(int) (1))).equals(":")==anywheresoftware.b4a.keywords.Common.False) {
_nomecliente = _nomecliente+mostCurrent._string_function._mid(_mensagem,_i,(int) (1));
_i = (int) (_i+1);
 }
;
// Only a new account goes on to the people or name steps, with the same order of checks as the
// account reply; any other status finishes and opens the product screen.
if ((mostCurrent._conta_existe_verificada).equals("CONTA NAO EXISTE")) { 
if ((mostCurrent._main._pede_pessoas).equals("S") && mostCurrent._main._tipo_conta==1) { 
_estadopegando = _pegando_pessoas;
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence("Qte de Pessoas"));
mostCurrent._lbl_mesa.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 }else if ((mostCurrent._main._pede_pessoas_bar).equals("S") && mostCurrent._main._tipo_conta==2) { 
_estadopegando = _pegando_pessoas;
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence("Qte de Pessoas"));
mostCurrent._lbl_mesa.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 }else if (((mostCurrent._main._pede_nome_cliente).equals("S"))) { 
_estadopegando = _pegando_nome_cliente;
mostCurrent._lbl_nome_conta.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_mesa.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tx_nome_cliente.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tx_nome_cliente.RequestFocus();
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._tx_nome_cliente.getObject()));
 }else {
mostCurrent._activity.Finish();
if (_usateclado==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd");
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd_Teclado");
 };
 };
 }else {
mostCurrent._activity.Finish();
if (_usateclado==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd");
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd_Teclado");
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Digite a Senha do Atendente."),BA.ObjectToCharSequence("Atendente não existe"),mostCurrent.activityBA);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
 };
 };
 }}
;
return "";
}
public static String  _tx_nome_cliente_enterpressed() throws Exception{
// Enter in the name field counts only on the name step; anywhere else it does nothing.
if (_estadopegando==_pegando_nome_cliente) { 
// The name is passed through _converte_nome before it is stored; an empty result is rejected and
// the keyboard is shown again, otherwise the screen finishes and the product screen chosen by
// _usateclado opens.
mostCurrent._main._nome_cliente = mostCurrent._rotinas._converte_nome(mostCurrent.activityBA,mostCurrent._tx_nome_cliente.getText());
if (mostCurrent._main._nome_cliente.length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("NOME INVÁLIDO !!"),BA.ObjectToCharSequence("Informar o Nome do Cliente"),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._lbl_mesa.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_mesa.RequestFocus();
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._tx_nome_cliente.getObject()));
 }else {
mostCurrent._activity.Finish();
if (_usateclado==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd");
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Abre_Conta_PegaProd_Teclado");
 };
 };
 };
return "";
}
}
