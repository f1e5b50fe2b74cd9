package IndependentInteraction;

import java.util.Vector;

import ContextListener.ContextListener_2;

/**
 * The interaction object a caller talks to: it keeps the last context infos and the last added
 * property ([name, arguments]) and tells its context listeners of each.
 */
public class IndependentInteraction_2
{
	Vector contextListeners=new Vector();
	Vector contextInfos=new Vector();
	Vector lastAddedProperty=new Vector();

	public synchronized void addContextListener(ContextListener_2 listener)
	{
		contextListeners.add(listener);
	}

	public synchronized void removeContextListener(ContextListener_2 listener)
	{
		contextListeners.remove(listener);
	}

	public Vector getContextInfos()
	{
		return(contextInfos);
	}

	public Vector getLastAddedProperty()
	{
		return(lastAddedProperty);
	}

	/**
	 * Listeners are told over a copy of the list, as one may remove itself while it is told.
	 */
	public void setContextInfos(Vector theInfos)
	{
		contextInfos=theInfos;
		Vector copy=(Vector) contextListeners.clone();
		for(int i=0;i<copy.size();i++)
		{
			((ContextListener_2) copy.elementAt(i)).newContextInfos();
		}
	}

	public void addProperty(Vector thePropertyInfos)
	{
		lastAddedProperty=thePropertyInfos;
		Vector copy=(Vector) contextListeners.clone();
		for(int i=0;i<copy.size();i++)
		{
			((ContextListener_2) copy.elementAt(i)).newProperties();
		}
	}
}
