/*
 * Joins BaseCallback and EventCallback into one type and adds nothing of its own.
 */
package app.ui.base;

import events.EventCallback;

public interface CompositeCallback extends BaseCallback, EventCallback {}
