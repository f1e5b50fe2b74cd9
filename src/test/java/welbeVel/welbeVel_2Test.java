/*
 * Drives a welbeVel_2 through the paths a caller uses: setters, IndependentInteraction_2
 * properties and context infos, synthetic mouse events, and its image, positions and queries.
 * show() comes first in each bean test. It makes the frame, joins the interaction object,
 * registers a listener that fills moves and clicks, then sets the 400x400 size. Test bodies run
 * inside onEdt so Swing is touched only on the event dispatch thread, and close() disposes the
 * last frame. The handover tests look for the JScrollPane expected to replace the bean.
 */
package welbeVel;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import CircularCoordinates.CircularCoordinates_2;
import IndependentInteraction.IndependentInteraction_2;
import selectedElemListener.selectedElemListener_2;

/**
 * Each test shows a welbeVel_2 in a real JFrame, joined as welbeVelExample joins it, and works on
 * the event dispatch thread.
 */
public class welbeVel_2Test
{
	/**
	 * JUnit 4 creates a new instance for each test method, so moves and clicks start empty in
	 * every test.
	 */
	JFrame frame;
	IndependentInteraction_2 inter;
	int moves=0;
	Vector clicks=new Vector();

	/**
	 * Unlike Runnable, this lets test bodies written as lambdas throw checked exceptions.
	 */
	interface Step
	{
		void run() throws Exception;
	}

	static void onEdt(Step step) throws Exception
	{
		Exception[] failure=new Exception[1];
		// invokeAndWait blocks until the step has run. Checked exceptions are caught and rethrown
		// on the test thread. A failed assertion is an Error, which invokeAndWait wraps in
		// InvocationTargetException, so it still fails the test.
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				step.run();
			}
			catch(Exception e)
			{
				failure[0]=e;
			}
		});
		if(failure[0]!=null)
		{
			throw failure[0];
		}
	}

	/**
	 * Builds [name, [argument]], the property shape welbeVelExample also sends.
	 */
	static Vector property(String name,Object argument)
	{
		return(welbeVelExample.property(name,argument));
	}

	/**
	 * Returns "name0" to "name{count-1}". Vector equality compares elements, so assertEquals
	 * against getData() compares contents.
	 */
	static Vector names(int count)
	{
		Vector data=new Vector();
		for(int i=0;i<count;i++)
		{
			data.add("name"+i);
		}
		return(data);
	}

	/** Shows the bean at 400x400 with a recording listener given through the interaction object. */
	welbeVel_2 show(welbeVel_2 bean) throws Exception
	{
		frame=new JFrame();
		// A null layout keeps whatever bounds the bean and any handed-over list set for
		// themselves.
		frame.getContentPane().setLayout(null);
		frame.getContentPane().setPreferredSize(new Dimension(600,600));
		inter=new IndependentInteraction_2();
		bean.setIndependentInteraction(inter);
		frame.getContentPane().add(bean);
		frame.pack();
		frame.setVisible(true);
		// The listener is given as a property rather than added directly, so the bean hears of it
		// only through the interaction object.
		inter.addProperty(property("selectedElemListener",new selectedElemListener_2()
		{
			public void mouseMovingOnElem()
			{
				moves++;
			}

			public void elemClicked(Vector selectedElementInfos)
			{
				clicks.add(Arrays.asList(((int[]) selectedElementInfos.elementAt(0))[0],selectedElementInfos.elementAt(1)));
			}
		}));
		// hasColor and label assume this 400x400 starting size, as do the handover tests that
		// expect the list to keep it.
		inter.addProperty(property("setSize",new int[]{400,400}));
		return(bean);
	}

	@After
	public void close() throws Exception
	{
		// frame stays null in the tests that never call show(), such as the BeanInfo and
		// coordinate tests.
		onEdt(() -> { if(frame!=null) { frame.dispose(); } });
	}

	/** A point inside the label box of slot m of ring `ring`. */
	static Point label(welbeVel_2 bean,int ring,int m)
	{
		// Row m of the ring's int[][] holds slot m's {x, y}. The point taken is 2 pixels right and
		// 3 above it.
		int[] position=((int[][]) bean.elemPositions.elementAt(ring))[m];
		return(new Point(position[0]+2,position[1]-3));
	}

	static void mouse(welbeVel_2 bean,int id,Point p)
	{
		// dispatchEvent runs the bean's mouse handling synchronously, so moves and clicks are
		// updated when this returns.
		bean.dispatchEvent(new MouseEvent(bean,id,System.currentTimeMillis(),0,p.x,p.y,1,false));
	}

	static boolean hasColor(welbeVel_2 bean,Color color)
	{
		// Only the 400x400 area set by show() is scanned.
		for(int x=0;x<400;x++)
		{
			for(int y=0;y<400;y++)
			{
				if(bean.welbeVelImage.getRGB(x,y)==color.getRGB())
				{
					return(true);
				}
			}
		}
		return(false);
	}

	JScrollPane handedOver()
	{
		// Returns null when nothing has been handed over.
		for(Component c : frame.getContentPane().getComponents())
		{
			if(c instanceof JScrollPane)
			{
				return((JScrollPane) c);
			}
		}
		return(null);
	}

	@Test
	public void showsCallerDataAloneOnRingsAndSamplesWithoutData() throws Exception
	{
		onEdt(() -> {
			welbeVel_2 bean=new welbeVel_2();
			bean.setData(names(20));
			show(bean);
			assertEquals(names(20),bean.getData());
			// Twenty names are expected to fill three rings of 3, 10 and 17 slots with radii 22,
			// 72 and 115 around (70,300). Each ring has one extra row because row 0 is unused.
			assertEquals(3,bean.elemPositions.size());
			int[] ringSizes={3,10,17};
			int[] radii={22,72,115};
			for(int ring=0;ring<3;ring++)
			{
				// Only the last slot of each ring is compared. For ring 0 that slot is at angle
				// PI/2, giving (70, 300-22) = (70,278).
				int[][] expected=new CircularCoordinates_2(ringSizes[ring],new String[ringSizes[ring]+1],radii[ring],70,300).getPositions();
				int[][] laid=(int[][]) bean.elemPositions.elementAt(ring);
				assertEquals(ringSizes[ring]+1,laid.length);
				assertArrayEquals(expected[ringSizes[ring]],laid[ringSizes[ring]]);
			}
			assertTrue(hasColor(bean,Color.blue));
			// The first frame is disposed here because show() overwrites frame, and close()
			// disposes only the last one.
			frame.dispose();
			assertEquals(102,show(new welbeVel_2()).getData().size());
		});
	}

	@Test
	public void cutsLabelsLongerThanNineCharacters() throws Exception
	{
		// An array is used because the lambda cannot assign to captured locals.
		BufferedImage[] images=new BufferedImage[2];
		String[] labels={"abcdefghiXYZ","abcdefghi"};
		onEdt(() -> {
			for(int i=0;i<2;i++)
			{
				Vector data=new Vector();
				data.add(labels[i]);
				welbeVel_2 bean=show(new welbeVel_2(data));
				images[i]=bean.welbeVelImage;
				frame.dispose();
			}
		});
		for(int x=0;x<400;x++)
		{
			for(int y=0;y<400;y++)
			{
				// Identical images mean only the first nine characters of "abcdefghiXYZ" are
				// drawn.
				assertEquals(images[0].getRGB(x,y),images[1].getRGB(x,y));
			}
		}
	}

	@Test
	public void hoverHighlightsAndTellsListenersOnABeanBuiltWithData() throws Exception
	{
		onEdt(() -> {
			welbeVel_2 bean=show(new welbeVel_2(names(20)));
			assertEquals(1,bean.getErgonomicProperties().size());
			assertFalse(hasColor(bean,Color.red));
			// Ring 0 holds indices 0 to 2 in slots 1 to 3, so ring 1 slot 2 is index 3 + (2-1) =
			// 4, which is "name4".
			mouse(bean,MouseEvent.MOUSE_MOVED,label(bean,1,2));
			assertEquals(1,moves);
			Vector selected=bean.getPropertyInfos("getSelectedElement");
			assertEquals(4,((int[]) selected.elementAt(0))[0]);
			assertEquals("name4",selected.elementAt(1));
			assertTrue(hasColor(bean,Color.red));
			// Replacing the data is expected to clear the red hover highlight.
			inter.addProperty(dataProperty(names(4)));
			assertFalse(hasColor(bean,Color.red));
		});
	}

	@Test
	public void clickTellsListenersIndexAndValue() throws Exception
	{
		onEdt(() -> {
			welbeVel_2 bean=show(new welbeVel_2());
			inter.addProperty(dataProperty(names(20)));
			mouse(bean,MouseEvent.MOUSE_CLICKED,label(bean,0,1));
			// (390,10) is far from the rings around (70,300), so only the first click is recorded.
			mouse(bean,MouseEvent.MOUSE_CLICKED,new Point(390,10));
			assertEquals(Arrays.asList(Arrays.asList(0,"name0")),clicks);
		});
	}

	static Vector dataProperty(Vector data)
	{
		// Unlike property(), the data vector is itself the second element rather than being
		// wrapped in an argument vector.
		Vector property=new Vector();
		property.add("setData");
		property.add(data);
		return(property);
	}

	@Test
	public void emptySlotsOfTheLastRingAreNoElement() throws Exception
	{
		onEdt(() -> {
			welbeVel_2 bean=show(new welbeVel_2());
			// -10 is the same value getSelectedElement reports when nothing is selected. A hover
			// or click there must reach no listener.
			assertEquals(-10,bean.identifyCurrentElem(74,95));
			mouse(bean,MouseEvent.MOUSE_MOVED,new Point(74,95));
			mouse(bean,MouseEvent.MOUSE_CLICKED,new Point(74,95));
			assertEquals(0,moves);
			assertTrue(clicks.isEmpty());
		});
	}

	@Test
	public void commandsThroughTheInteractionObject() throws Exception
	{
		onEdt(() -> {
			welbeVel_2 bean=show(new welbeVel_2());
			// Raising the upper bound to 500x500 lets 450x420 be kept. Without it, a width of 500
			// hands the bean over as "increase".
			inter.addProperty(property("UpperSize",new int[]{500,500}));
			inter.addProperty(property("setSize",new int[]{450,420}));
			assertEquals(new Dimension(450,420),bean.getSize());
			inter.addProperty(property("setLocation",new int[]{10,20}));
			assertEquals(new Point(10,20),bean.getLocation());
			// Each argument is wrapped in an array, such as int[] or boolean[], matching the
			// element 0 the queries return.
			inter.addProperty(property("setCurrentElem",new int[]{3}));
			assertEquals(3,((int[]) bean.getPropertyInfos("getSelectedElement").elementAt(0))[0]);
			inter.addProperty(dataProperty(names(5)));
			assertEquals(names(5),bean.getData());
			inter.addProperty(property("setVisible",new boolean[]{false}));
			assertFalse(bean.isVisible());
			JPanel panel=new JPanel();
			inter.addProperty(property("add",panel));
			assertSame(panel,bean.getParent());
		});
	}

	@Test
	public void unknownPropertyAndQueryNamesAreIgnored() throws Exception
	{
		onEdt(() -> {
			welbeVel_2 bean=show(new welbeVel_2());
			// An unknown name must leave size and parent untouched, and an unknown query must give
			// an empty Vector.
			inter.addProperty(property("fly",new int[]{1,2}));
			assertEquals(new Dimension(400,400),bean.getSize());
			assertSame(frame.getContentPane(),bean.getParent());
			assertTrue(bean.getPropertyInfos("fly").isEmpty());
		});
	}

	@Test
	public void queriesGiveTheValues() throws Exception
	{
		onEdt(() -> {
			welbeVel_2 bean=show(new welbeVel_2());
			bean.setLocation(5,6);
			assertArrayEquals(new int[]{400,400},(int[]) bean.getPropertyInfos("getSize").elementAt(0));
			assertArrayEquals(new int[]{5,6},(int[]) bean.getPropertyInfos("getLocation").elementAt(0));
			assertTrue(((boolean[]) bean.getPropertyInfos("isVisible").elementAt(0))[0]);
			assertEquals(-10,((int[]) bean.getPropertyInfos("getSelectedElement").elementAt(0))[0]);
			assertEquals(bean.getCometInfos(),bean.getPropertyInfos("getCometInfos").elementAt(0));
		});
	}

	@Test
	public void sizeInsideBoundsIsKeptAndLaidOutAgain() throws Exception
	{
		onEdt(() -> {
			welbeVel_2 bean=show(new welbeVel_2(names(3)));
			// A size inside the bounds is expected to be kept, with positions recomputed for it
			// and no list created.
			bean.setFacetSize(300,340);
			assertEquals(new Dimension(300,340),bean.getSize());
			assertArrayEquals(new int[]{42,270},((int[][]) bean.elemPositions.elementAt(0))[1]);
			assertNull(handedOver());
		});
	}

	/** Hands the bean over with the given size and checks the list put in its place. */
	void assertHandedOver(int width,int height,String adaptation) throws Exception
	{
		onEdt(() -> {
			welbeVel_2 bean=show(new welbeVel_2(names(30)));
			// Location and current element are set before the resize so the list can be checked to
			// inherit them.
			bean.setLocation(10,20);
			bean.setCurrentElem(25);
			bean.setFacetSize(width,height);
			assertEquals(adaptation,bean.sizeAdaptation);
			assertNull(bean.getParent());
			JScrollPane pane=handedOver();
			assertEquals(new java.awt.Rectangle(10,20,width,height),pane.getBounds());
			JList list=(JList) pane.getViewport().getView();
			assertEquals(30,list.getModel().getSize());
			assertEquals(25,list.getSelectedIndex());
			// Restoring selection 25 reports nothing, while selecting 7 reports [7, "name7"]. This
			// shows the listener registered through the interaction object carries over to the
			// list.
			assertTrue(clicks.isEmpty());
			list.setSelectedIndex(7);
			assertEquals(Arrays.asList(Arrays.asList(7,"name7")),clicks);
		});
	}

	@Test
	public void sizeAboveMaximumHandsOverAsIncrease() throws Exception
	{
		// A width of 500 is above the maximum.
		assertHandedOver(500,350,"increase");
	}

	@Test
	public void sizeUnderMinimumHandsOverAsDecrease() throws Exception
	{
		// A width of 250 is below the minimum.
		assertHandedOver(250,350,"decrease");
	}

	@Test
	public void newContextInfosHandOver() throws Exception
	{
		onEdt(() -> {
			welbeVel_2 bean=show(new welbeVel_2(names(3)));
			Vector context=new Vector();
			context.add("noisy");
			// Any new context infos, here a single "noisy" entry, are expected to hand over at the
			// current 400x400 size. The bean keeps the very same Vector.
			inter.setContextInfos(context);
			assertSame(context,bean.getContextInfos());
			assertNull(bean.getParent());
			assertEquals(new Dimension(400,400),handedOver().getSize());
		});
	}

	@Test
	public void leavingTransitionMovesAwayThenHandsOverAtTheOldPlace() throws Exception
	{
		onEdt(() -> {
			welbeVel_2 bean=show(new welbeVel_2(names(3)));
			bean.setLocation(30,40);
			// With a transition, the bean is expected to move off to (1500,1500) while the list
			// appears at its old place (30,40).
			bean.setTransition(true);
			bean.setFacetSize(500,400);
			assertEquals(new Point(1500,1500),bean.getLocation());
			assertEquals(new Point(30,40),handedOver().getLocation());
		});
	}

	@Test
	public void appearanceSettingsAndNotAdaptable() throws Exception
	{
		onEdt(() -> {
			welbeVel_2 bean=show(new welbeVel_2());
			bean.setElemColor(Color.magenta);
			bean.setNbElemPerCircle(5);
			bean.setData(names(5));
			bean.setBackground(Color.yellow);
			assertEquals(Color.yellow.getRGB(),bean.welbeVelImage.getRGB(1,1));
			assertTrue(hasColor(bean,Color.magenta));
			// Five elements per circle gives 6 rows, because row 0 is unused.
			assertEquals(6,((int[][]) bean.elemPositions.elementAt(0)).length);
			bean.setFocusColor(Color.cyan);
			mouse(bean,MouseEvent.MOUSE_MOVED,label(bean,0,1));
			assertTrue(hasColor(bean,Color.cyan));
			bean.setAdaptable(false);
			// With adaptation off, neither an oversize nor new context infos may hand over.
			bean.setFacetSize(500,500);
			inter.setContextInfos(new Vector());
			assertSame(frame.getContentPane(),bean.getParent());
			assertNull(handedOver());
		});
	}

	@Test
	public void beanInfoGivesColourIcons() throws Exception
	{
		// Introspector finds welbeVel_2BeanInfo by its name, the bean class name plus "BeanInfo"
		// in the same package.
		BeanInfo info=Introspector.getBeanInfo(welbeVel_2.class);
		assertEquals(16,new ImageIcon(info.getIcon(BeanInfo.ICON_COLOR_16x16)).getIconWidth());
		assertEquals(32,new ImageIcon(info.getIcon(BeanInfo.ICON_COLOR_32x32)).getIconWidth());
		assertNull(info.getIcon(BeanInfo.ICON_MONO_16x16));
		assertNull(info.getIcon(BeanInfo.ICON_MONO_32x32));
	}

	@Test
	public void circularCoordinatesSpreadOnTheUpperRightQuarter() throws Exception
	{
		int[][] positions=new CircularCoordinates_2(3,new String[4],22,70,300).getPositions();
		assertEquals(4,positions.length);
		// Angle 0 gives (70+22, 300).
		assertArrayEquals(new int[]{92,300},positions[1]);
		// Angle PI/4 gives round(22·0.7071) = 16, so the point is (70+16, 300-16).
		assertArrayEquals(new int[]{86,284},positions[2]);
		// At angle PI/2 the cosine rounds to 0.
		assertArrayEquals(new int[]{70,278},positions[3]);
		// A single element takes angle 0 rather than dividing by nbElem-1 = 0, giving (70+10,
		// 300).
		assertArrayEquals(new int[]{80,300},new CircularCoordinates_2(1,new String[2],10,70,300).getPositions()[1]);
	}
}
