package selectedElemListener;

import java.util.Vector;

/**
 * Implemented by a caller to hear of the element under the mouse and of clicked elements.
 */
public interface selectedElemListener_2
{
	public void mouseMovingOnElem();

	/**
	 * selectedElementInfos is [int[]{index}, value].
	 */
	public void elemClicked(Vector selectedElementInfos);
}
