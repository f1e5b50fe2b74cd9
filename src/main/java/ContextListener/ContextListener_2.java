package ContextListener;

/**
 * Told by the interaction object when new context infos or a new property arrive.
 */
public interface ContextListener_2
{
	public void newContextInfos();

	public void newProperties();
}
