// Stand-in for the XUI Views library's loading indicator: the busy spinner that the layouts hold as b4xloadingindicator1.
package iFox.PdvRest;

import anywheresoftware.b4a.objects.ViewWrapper;

public class b4xloadingindicator {
	public ViewWrapper<?> _mbase = null;

	/** Called by LoadLayout with the view that the layout holds for it. */
	public String _designercreateview(ViewWrapper<?> _base) {
		_mbase = _base;
		return "";
	}

	/**
	 * Only sets visibility, unlike the library indicator, which also animates.
	 */
	public String _show() {
		_mbase.setVisible(true);
		return "";
	}

	public String _hide() {
		_mbase.setVisible(false);
		return "";
	}
}
