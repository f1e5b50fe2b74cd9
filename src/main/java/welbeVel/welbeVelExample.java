package welbeVel;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import IndependentInteraction.IndependentInteraction_2;

import selectedElemListener.selectedElemListener_2;

/**
 * Opens a welbeVel_2 in a window with the names given as arguments (the sample names when there
 * are none), prints each click as "index value", and sends each new size of the window through
 * the interaction object, so that a size past 400 pixels hands the data over to a list.
 */
public class welbeVelExample
{
	public static void main(final String[] args)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				JFrame frame=new JFrame("welbeVel");
				final Container content=frame.getContentPane();
				content.setLayout(null);// welbeVel_2 places itself
				final IndependentInteraction_2 inter=new IndependentInteraction_2();
				welbeVel_2 welbeVel=new welbeVel_2();
				welbeVel.setIndependentInteraction(inter);
				Vector data=new Vector();
				for(int i=0;i<args.length;i++)
				{
					data.add(args[i]);
				}
				if(data.size()>0)
				{
					welbeVel.setData(data);
				}
				content.add(welbeVel);
				selectedElemListener_2 printer=new selectedElemListener_2()
				{
					public void mouseMovingOnElem()
					{
					}

					public void elemClicked(Vector selectedElementInfos)
					{
						System.out.println(((int[]) selectedElementInfos.elementAt(0))[0]+" "+selectedElementInfos.elementAt(1));
					}
				};
				inter.addProperty(property("selectedElemListener",printer));
				content.addComponentListener(new ComponentAdapter()
				{
					public void componentResized(ComponentEvent event)
					{
						inter.addProperty(property("setSize",new int[]{content.getWidth(),content.getHeight()}));
					}
				});
				content.setPreferredSize(new Dimension(380,380));
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.pack();
				frame.setVisible(true);
			}
		});
	}

	static Vector property(String name,Object argument)
	{
		Vector arguments=new Vector();
		arguments.add(argument);
		Vector property=new Vector();
		property.add(name);
		property.add(arguments);
		return(property);
	}
}
