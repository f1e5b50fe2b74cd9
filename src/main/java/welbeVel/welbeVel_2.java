/*
 * Shows a list of strings as labels on concentric rings in a Swing component, highlights the label
 * under the mouse and reports clicks to registered selectedElemListener_2 objects. Drawing goes to
 * an offscreen image that paint copies to the screen. The ring layout is computed lazily and
 * rebuilt whenever positionsIdentified is cleared. An IndependentInteraction_2 pushes property and
 * context changes through the inner ContextInfosList into processNewProperty and adapt. A size
 * outside the min/max bounds, or any context change, makes externalAdaptation detach this
 * component and hand its data, state and listeners to a CUI_Sequential_2.
 */
package welbeVel;

import CUI_Sequential.CUI_Sequential_2;

import CircularCoordinates.CircularCoordinates_2;

import ContextListener.ContextListener_2;

import ContextorSimulator.ContextorSimulator_2;

import IndependentInteraction.IndependentInteraction_2;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JComponent;

import selectedElemListener.selectedElemListener_2;
import selectedElemListener.selectedElemSupport;

public class welbeVel_2 extends JComponent
{
	
	/**
	 * Replaced for every ring in identifyElemPositions, so it holds only the last ring's
	 * coordinates.
	 */
	CircularCoordinates_2 conceptsCoordinates;
	/**
	 * Elements are cast to String by paint and the layout code, so any data given must hold
	 * Strings.
	 */
	Vector comData= new Vector();//donnees numeriques
	/**
	 * One int[][] per ring; row 0 of each is never filled and labels start at row 1.
	 */
	Vector elemPositions= new Vector();//positions x and y of each data
	/**
	 * One int[] per ring, parallel to elemPositions; slot 0 stays 0 to match the 1-based rows.
	 */
	Vector elemLengths= new Vector();//length (in pixels) of the text labels used to represent each data
	Vector contextInfos= new Vector();
	/**
	 * Filled once by the constructor through setErgonomicProperties.
	 */
	Vector ergonomicProperties=new Vector();  // a priori une constante pour un CUI donne
	/**
	 * Copies of each "selectedElemListener" property received, used by removeListeners and passed
	 * on to makeAdaptation.
	 */
	Vector addedListeners=new Vector();
	/**
	 * Reused for every click: it is cleared and refilled, so listeners always receive the same
	 * Vector object.
	 */
	Vector selectedElementInfos=new Vector();
	String myName="welbeVel";
	/**
	 * Offscreen buffer; paint creates a 1000x1000 one if none exists, and setSize replaces it with
	 * one of the component's size.
	 */
	BufferedImage welbeVelImage;  
	Graphics welbeVelGraphics;
    BufferedImage backgroundImage;
    Graphics backgroundGraphics;
	int basicRadius=22;//rayon du premier cercle
	int drawingPosX=0;
	int drawingPosY=0;
	int variationRadius=50;
	int additionalElementPerCircle=7;
	int additionalRadiusVariation=7;
	int additionalLabelSize=2;
	/**
	 * Location remembered before the component is detached, sent to the next CUI as the previous
	 * position.
	 */
	int currentPosX=0;// d'un welbeVel, courante si externalAdaptation 
	int currentPosY=0;//
	boolean started=false;
	boolean positionsIdentified=false;
	/**
	 * While false, setSize only resizes and does not rebuild the layout or redraw; setFacetSize
	 * sets it to false for any out-of-range size.
	 */
	boolean internalAdaption=true;
	boolean repaintIt=false;
	int nbElemPerCircle=3;//nombre initial par cercle
	Color elemColor=Color.blue;
	Color focusColor=Color.red;
	Color backGround=Color.green;
	/**
	 * -10 means no element is current; identifyCurrentElem returns the same value on a miss.
	 */
	int currentElem=-10;
	int currentElemSize=24;
	int minWidth=300;
	int minHeight=300;
	int maxWidth=400;
	int maxHeight=400;
	int currentWidth=0;
	int currentHeight=0;
	boolean adaptable=true;
	/**
	 * When true, externalAdaptation plays the shrinking animation of leavingTransition before
	 * detaching.
	 */
	boolean transition=false;
	/**
	 * Chooses the branch taken by adapt; with the default false every context change goes to
	 * externalAdaptation.
	 */
	boolean internalAdapt=false;
	boolean firstExecution=false;
	/**
	 * One of "stable", "increase" or "decrease", set by setFacetSize and sent to the next CUI.
	 */
	String sizeAdaptation="stable";
	String concept="sequential and \n huge data space";
	String task="display and select";
	/**
	 * Written by paint when it draws the focused label, so it reflects the last paint, not the
	 * last setCurrentElem.
	 */
	String currentElemValue="";
	/**
	 * Created on demand by setIndependentInteraction if none was given through setCui.
	 */
	CUI_Sequential_2 CUI_circularRep; //composed CUI
	ContextorSimulator_2 currentContexter;
	private selectedElemSupport selectedElemSpt =new selectedElemSupport();//Listeners a ajouter
	/**
	 * Registered with the interaction object so its callbacks reach this instance;
	 * externalAdaptation unregisters it.
	 */
	ContextInfosList currentContextInfosListener=new ContextInfosList();
	IndependentInteraction_2 independentObjectInter;
	
	/**
	 * Registers the context listener, creates the composed CUI if needed and gives it the same
	 * interaction object.
	 */
	public void setIndependentInteraction(IndependentInteraction_2 theInter)
     {
       independentObjectInter=theInter;
	   independentObjectInter.addContextListener(currentContextInfosListener);
       if(CUI_circularRep==null)
       {
	   	    CUI_circularRep=new CUI_Sequential_2();//composed CUI
       }
       CUI_circularRep.setIndependentInteraction(independentObjectInter);
     }
	
	/**
	 * Reads the current context from the interaction object and runs adapt through
	 * setContextInfos.
	 */
	public void processNewContextInfos()
    {
     setContextInfos(independentObjectInter.getContextInfos());
    }
	
	public Vector getCometInfos()
   {
   	 Vector cometInfos=new Vector();
   	 cometInfos.add("WelbeVelComet");
     return cometInfos;
   }   
	
	public IndependentInteraction_2 getIndependentInteraction()
    {
     return(independentObjectInter);
    }
    
   /**
    * Stores the context only; unlike setContextInfos it does not trigger adapt.
    */
   public void setCurrentContextInfos(Vector theInfos)
     {
       contextInfos=theInfos;
     }
    
     public void processUpdatedProperty()
     {
      processNewProperty(independentObjectInter.getLastAddedProperty());
     }
	
	/**
	 * A property is a Vector with the name at [0] and an arguments Vector at [1]; size and
	 * location names expect an int[2] as first argument, setVisible a boolean[1]. For example
	 * {"setSize", [{350,320}]} reaches setFacetSize(350,320). Unknown names are ignored.
	 */
	public void processNewProperty(Vector thePropertyInfos)
   {
   	 String name=(String) thePropertyInfos.elementAt(0);
   	 Vector arguments=(Vector) thePropertyInfos.elementAt(1);
   	 if(name.equals("setSize"))
   	 {
       setFacetSize((((int [])arguments.elementAt(0))[0]),(((int [])arguments.elementAt(0))[1]));
   	 }
   	 else  if(name.equals("UpperSize"))
   	 {
       setSizeUpperValues((((int[])arguments.elementAt(0))[0]),(((int [])arguments.elementAt(0))[1]));
   	 }
     else if(name.equals("setLocation"))
     {
     	setLocation((((int [])arguments.elementAt(0))[0]),(((int [])arguments.elementAt(0))[1]));
     }
     else  if(name.equals("setVisible"))
   	 {
        setVisible((((boolean [])arguments.elementAt(0))[0]));
   	 }
   	 else if(name.equals("add"))
     {
     	((Container)arguments.elementAt(0)).add(this);
     }
     else if(name.equals("selectedElemListener"))
     {
     	addselectedElemListener((selectedElemListener_2) arguments.elementAt(0));
     	// A clone of the whole property is kept so removeListeners can later read the name at [0]
     	// and the listener inside [1].
     	addedListeners.add(thePropertyInfos.clone());
     }
     else if(name.equals("setCurrentElem"))
     {
     	setCurrentElem((((int [])arguments.elementAt(0))[0]));
     }
     else if(name.equals("setData"))
     {
     	// The arguments Vector itself becomes the data, so its elements are the labels.
     	setData(arguments);
     }
   }
	
	public int[] getMinSize()
   {
   	 int[] theMin=new int[2];
   	  theMin[0]=minWidth;
   	  theMin[1]=minHeight;
   	 return theMin;
   }
	
	/**
	 * Each call appends a new property, so calling it again would add a duplicate "observability"
	 * entry.
	 */
	public void setErgonomicProperties()
    {
     // each property: [0] is the name of the ergonomic proxy,
     //                [1] is a float which represent its value (between 0.0 and 1.0)
      float[] value=new float[1];
      Vector property=new Vector();
      property.add("observability"); value[0]=0.8f; property.add(value);
      ergonomicProperties.add(property);
     //and so on for each new ergonomic proxy associated to the CUI
    }
    
    public Vector getErgonomicProperties()
    {
     return(ergonomicProperties);
    }
	
	/**
	 * Sizes inside the bounds are applied directly. With the defaults 300..400: 350x350 is
	 * "stable"; 450x350 is "increase" since both sides reach the minimum; 250x350 and 450x250 are
	 * "decrease" because a side is below the minimum. Any out-of-range size passes the current
	 * context to externalAdaptation.
	 */
	public void setFacetSize(int width,int height)
     {   
     	currentWidth=width;
     	currentHeight=height;
          if ((width>=minWidth) && (width<=maxWidth) &&(height>=minHeight) && (height<=maxHeight))
          {     internalAdaption=true;
          	    sizeAdaptation="stable";
                setSize(width,height);
          }
          else
          {
             if ((width>=minWidth)&&(height>=minHeight))
             { 
             	sizeAdaptation="increase";
             } 
             else 
             { 
             	sizeAdaptation="decrease";
             }
             internalAdaption=false;            
           	 externalAdaptation(contextInfos);  
          } 
     }
      
     /**
      * Unknown property names give an empty Vector; "getSelectedElement" gives an int[1] index
      * followed by the last painted focused value.
      */
     public Vector getPropertyInfos(String propertyName)
     {
      Vector result=new Vector();
      if(propertyName.equals("getSize"))
      {
      	int[] v=new int[2];
      	v[0]=getSize().width; v[1]=getSize().height;
      	result.add(v);
      }
      else
      {
       if(propertyName.equals("getLocation"))
       {
        int[] v=new int[2];
      	v[0]=getLocation().x; v[1]=getLocation().y;
      	result.add(v);
       }
       else
       {
        if(propertyName.equals("isVisible"))
        {
         boolean[] v=new boolean[1];
      	 v[0]=isVisible();
      	 result.add(v);
        }
        else
        {
        if(propertyName.equals("getSelectedElement")) // return the index and the value of the current element
        {
        	int[] v=new int[1];
            v[0]=currentElem;
      	    result.add(v);
      	    result.add(currentElemValue);
        }
        else
        {
        	if(propertyName.equals("getCometInfos")) 
        	{
        	 result.add(getCometInfos()); 	
        	}
        }
        }
       }
      } 
     return(result);
     }
	
	/**
	 * The current size is not checked again against the new upper bounds.
	 */
	public void setSizeUpperValues(int maxWidthD,int maxHeightD)
   {   
    maxWidth=maxWidthD;
     maxHeight=maxHeightD;
   }
	
	public void setContextInfos(Vector theInfos)
     {
       contextInfos=theInfos;
       adapt();
     }
    
    /**
     * internalAdaptation has no body, so only the external branch has an effect.
     */
    public void adapt()
   {
 	 if (internalAdapt) 
 	 {
 	 	internalAdaptation(); 
 	 }
 	 else 
 	 {
 	 	externalAdaptation(contextInfos);
 	 }
   }
	
	public Vector getContextInfos()
   {
   	 return(contextInfos);
   }
	
	public void setContexter(ContextorSimulator_2 contexter)
   {
   	 currentContexter=contexter;
   } 
   
   public ContextorSimulator_2 getContexter()
   {
   	 return(currentContexter);
   } 
   
   /**
    * Takes effect only at the next layout, when setData or setSize clears positionsIdentified.
    */
   public void setNbElemPerCircle(int newInf)
   {
   	nbElemPerCircle=newInf;
   }
   
   public int getNbElemPerCircle()
   {
   	return(nbElemPerCircle);
   }
   
   public void setElemColor(Color newInf)
   {
   	elemColor=newInf;
   }
   
   public Color getElemColor()
   {
   	return(elemColor);
   }
   public void setFocusColor(Color newInf)
   {
   	focusColor=newInf;
   }
   
   public Color getFocusColor()
   {
   	return(focusColor);
   }
   
   /**
    * Does not repaint; the highlight moves at the next paint.
    */
   public void setCurrentElem(int newInf)
   {
   	currentElem=newInf;
   }
   
   
   /**
    * A previous vector other than the new one is emptied in place, also for any holder of it from
    * getData. Clearing the positions makes the next paint recompute the layout.
    */
   public void setData(Vector newInf)
   {
   	if(comData!=newInf)
   	{
   	 comData.removeAllElements();
   	}
   	comData=newInf;
   	elemPositions.removeAllElements();
   	elemLengths.removeAllElements();
   	positionsIdentified=false;
   	if(comData.size()>0)
   	{
     // With a component that is not displayable getGraphics gives null, and paint then only does
     // its first-run setup.
     paint(getGraphics());
    }
   }
   
   public Vector getData()
   {
   	return(comData);
   }
   
   public void setAdaptable(boolean newInf)
   {
   	adaptable=newInf;
   }
   
    public boolean isAdaptable()
   {
   	return(adaptable);
   }
   
   public void setTransition(boolean newInf)
   {
   	transition=newInf;
   }
   
   public boolean isTransition()
   {
   	return(transition);
   }
   
    public void setConcept(String newInf)
   {
   	concept=newInf;
   }
   
   public String getConcept()
   {
   	return(concept);
   }
  
   public void setTask(String newInf)
   {
   	task=newInf;
   }
   
   public String getTask()
   {
   	return(task);
   }
    /**
     * A null CUI is stored as is; the interaction is passed on only when both are present.
     */
    public void setCui(CUI_Sequential_2 newCUI)
   {
   	CUI_circularRep=newCUI;
   	if ((CUI_circularRep!=null)&&(independentObjectInter!=null))
	{
   	  CUI_circularRep.setIndependentInteraction(independentObjectInter);
    }	 
   	
   }
   
   public void internalAdaptation()
   {
   }
   
   /**
    * addedListeners is not cleared here, so the same entries are still handed to makeAdaptation
    * afterwards.
    */
   public void removeListeners()
   {
   int nbListeners=addedListeners.size();
	Vector addedElement=null;
	String infoType="";
	Vector infos;
	
	for( int j=0;j<nbListeners;j++)
	{     
      addedElement=(Vector) addedListeners.elementAt(j);
	  infoType=(String) addedElement.elementAt(0);
	  infos=(Vector) addedElement.elementAt(1);
	  if(infoType.equals("selectedElemListener"))
	  {
	  	removeselectedElemListener((selectedElemListener_2) infos.elementAt(0));
	  }
   }
 }
 
 /**
  * Does nothing unless adaptable. Otherwise it records the position, detaches the component and
  * builds infos as [int[2] size, sizeAdaptation, int[2] previous position, int[1] current
  * element]. It then removes its context and selection listeners so this instance stops reacting,
  * and hands everything to the composed CUI.
  */
 public void externalAdaptation(Vector contextInfos)
    {
     int[] size=new int[2];
     int[] currentElemTab=new int[1];    
     Vector infos=new Vector();
    if(adaptable)
    {	
     // Read before remove, because getParent returns null once the component is detached; the
     // component must have a parent here.
     Container containerWindow=getParent();//super window
     if(transition)
     {  
     	// Must run while the component is still in its parent, since it draws on the parent's
     	// graphics and stores the position.
     	leavingTransition();
     }
     else
     {
     	currentPosX=getLocation().x;
     	currentPosY=getLocation().y;
     }
     getParent().remove(this);
     size[0]=currentWidth;
     size[1]=currentHeight;
     infos.add(size);
     infos.add(sizeAdaptation);
     int[] prPosition=new int[2];//position du precedent ac attache
     prPosition[0]=currentPosX;
     prPosition[1]=currentPosY;
     infos.add(prPosition);
     currentElemTab[0]=currentElem;
     infos.add(currentElemTab);
     //il faut au prealable supprimer les listeners ajoutes a la facette
     independentObjectInter.removeContextListener(currentContextInfosListener);
     removeListeners();
     CUI_circularRep.makeAdaptation(myName,containerWindow,comData,infos,contextInfos,addedListeners,independentObjectInter);
    }
 }
    
   
    
   public void enteringTransition()
   { 
   }
   
   /**
    * Calls the inherited setSize directly, so currentWidth, currentHeight and the layout are left
    * untouched.
    */
   public void changeSize(int newWidth,int newHeight)
   {  
   	super.setSize(newWidth,newHeight);
   }

   /**
    * Paints a snapshot of the labels onto the parent at the component's location, moves the
    * component to 1500,1500, then redraws the snapshot smaller at each step. For a 400x400
    * component the step is 400/80=5 with remainder 0, so the loop runs 80 times, shifting the
    * image by 2 pixels each time. For a width under 80 the step is clamped to 1 but the remainder
    * stays the full width, so the loop does not run.
    */
   public void leavingTransition()
   {	 
	int newWidth=getSize().width;
	int newHeight=getSize().height;
	int nbPixels=80;//pour minimiser tres grand
	int diminutionDeltaX=newWidth/nbPixels;
	int diminutionDeltaY=newHeight/nbPixels;
	int remainderX=newWidth-(diminutionDeltaX*nbPixels);
	int remainderY=newHeight-(diminutionDeltaY*nbPixels);
	int currentX=getLocation().x;
	int currentY=getLocation().y;
    int imagePosX=0;
    int imagePosY=0;
	if (diminutionDeltaX<1) {diminutionDeltaX=1;}
	if (diminutionDeltaY<1) {diminutionDeltaY=1;}
	internalAdaption=false;  
	repaintIt=false;
	backgroundImage=new BufferedImage(getSize().width,getSize().height,BufferedImage.TYPE_INT_RGB);      
    backgroundGraphics=backgroundImage.createGraphics();
    backgroundGraphics.setColor(getParent().getBackground());
    backgroundGraphics.setColor(Color.white);
    backgroundGraphics.fillRect(0,0,getSize().width,getSize().height);
    backgroundGraphics.drawImage(welbeVelImage,imagePosX,imagePosY,null);
    backgroundImage.flush();
    Graphics parentGraphics=getParent().getGraphics();
    parentGraphics.drawImage(backgroundImage,currentX,currentY,null);
    // Saved before moving away, so externalAdaptation sends the real place and not 1500,1500.
    currentPosX=getLocation().x;
    currentPosY=getLocation().y;
    setLocation(1500,1500);
	// shrink the drawn image step by step
	while((newWidth>=remainderX+diminutionDeltaX)&&(newHeight>=remainderY+diminutionDeltaY))
    {
		newWidth=newWidth-diminutionDeltaX;
		newHeight=newHeight-diminutionDeltaY;
		if (newWidth<=0)
		{
			newWidth=1;
		} 
		if (newHeight<=0)
		{
			newHeight=1;
		}
		imagePosX=imagePosX+(diminutionDeltaX/2);
         
		imagePosY=imagePosY+(diminutionDeltaY/2);
        Image scaledImage=welbeVelImage.getScaledInstance(2*newWidth+newWidth/30,2*newHeight+newHeight/30,Image.SCALE_FAST);		
		scaledImage.flush();
        backgroundGraphics.setColor(Color.white);
        backgroundGraphics.fillRect(0,0,getSize().width,getSize().height);
        backgroundGraphics.drawImage(scaledImage,imagePosX,imagePosY,null);
        backgroundImage.flush();
        parentGraphics.drawImage(backgroundImage,currentX,currentY,null);
	    getParent().repaint();
   }
    parentGraphics.dispose();
   }
	
	/**
	 * The color is also kept in backGround, which paint uses to clear the buffer.
	 */
	public void setBackground(Color newColor)
	{
      backGround=newColor; 
      super.setBackground(backGround);
      paint(getGraphics());
    }
	
   /**
    * Clicks go to oneItemWasSelected and mouse moves to mouseIsMoving; both hit-test with
    * identifyCurrentElem.
    */
   public welbeVel_2()
   {
   	  addMouseListener(new java.awt.event.MouseAdapter() 
     {        
    	  public void mouseClicked(java.awt.event.MouseEvent mouseEvent)
          {
        	 oneItemWasSelected(mouseEvent.getX(),mouseEvent.getY());
          }

          public void mouseReleased(java.awt.event.MouseEvent mouseEvent)
          {
          }

          public void mousePressed(java.awt.event.MouseEvent mouseEvent)
          {
          }

          public void mouseEntered(java.awt.event.MouseEvent mouseEvent)
          {
          }	
     });
   
     addMouseMotionListener(new MouseMotionAdapter() 
     {        
    	 public void mouseMoved(MouseEvent mouseEvent)
          {
        	mouseIsMoving(mouseEvent.getX(),mouseEvent.getY());
          }

          public void mouseDragged(MouseEvent mouseEvent)
          {
          }
     });
     setErgonomicProperties();
   }
   
	/**
	 * The given Vector is used as the data without copying; unlike setData, nothing is painted
	 * here.
	 */
	public welbeVel_2(Vector newInfs)
	{
		this();
		comData.removeAllElements();
		comData=newInfs;
		elemPositions.removeAllElements();
		elemLengths.removeAllElements();
		positionsIdentified=false;
	}
	
	/**
	 * Records the size for externalAdaptation; only a displayable component in internal mode gets
	 * a new buffer of the new size and a fresh layout.
	 */
	public void setSize(int newWidth,int newHeight)
   {
     currentWidth=newWidth;
     currentHeight=newHeight;
     	super.setSize(newWidth,newHeight);
     	if((getGraphics()!=null)&&(internalAdaption)) //internal change
        {	
        	positionsIdentified=false;
         welbeVelImage=new BufferedImage(newWidth,newHeight,BufferedImage.TYPE_INT_RGB);
         welbeVelGraphics=welbeVelImage.createGraphics();
         paint(getGraphics());
        } 
   }
	
	/**
	 * Fires and repaints only when the pointer is over a label; moving off one sets currentElem to
	 * -10 without a repaint.
	 */
	public void mouseIsMoving(int posX,int posY)
   {
   	int index= identifyCurrentElem(posX,posY);
   	currentElem=index;
   	repaintIt=true;
   	if((currentElem>=0)&&(getGraphics()!=null))
    {
    	selectedElemSpt.fireMouseMovingOnElem();
    	paint(getGraphics());
    }
   }
	
	
	/**
	 * Listeners receive [int[]{index}, data element] through the shared selectedElementInfos
	 * vector, then the label is repainted in focus.
	 */
	public void oneItemWasSelected(int posX,int posY)  
   {
   	int index=-10;//not elem
   	int[] numTab=new int[1];
   	repaintIt=true;
    index= identifyCurrentElem(posX,posY);
    currentElem=index;
    if((currentElem>=0)&&(getGraphics()!=null))
    {
    	numTab[0]=currentElem;
    	selectedElementInfos.removeAllElements();
    	selectedElementInfos.add(numTab);
    	selectedElementInfos.add(comData.elementAt(currentElem));
    	selectedElemSpt.fireElemClicked(selectedElementInfos);
    	paint(getGraphics());
    }
   }
	
	/**
	 * Hit test over the label boxes of identifyElemPositions, counting elements in the same order
	 * as paint, so the result is an index into comData; the empty slots that fill the last ring are
	 * no element. A label is hit from its left edge to its
	 * measured width, and from 10 pixels above its baseline to 5 below. Returns -10 when no label
	 * is hit.
	 */
	public int identifyCurrentElem(int posX,int posY)
   {    int result=-10;
	    int[][] data; int[] lengths; int length;
	    boolean found=false;
	    int nbCircles=0;
	    int i=0;
	    int m=0;
	    int index=0;
	    nbCircles=elemPositions.size();
	    for(i=0;i<nbCircles;i++)
	    {
	     data=(int[][])elemPositions.elementAt(i);
	     lengths=(int[]) elemLengths.elementAt(i);
	     length=lengths.length;//  length for all the data of a circle
	     m=1;
	     while((!found)&&(m<length))//Not yet found
	     {
	      // index<comData.size() skips the filler slots of the last ring. A label drawn at
	      // (100,200) with width 40 is hit for x 100..140 and y 190..205.
	      if((index<comData.size())&&(posX>=data[m][0])&&(posX<=(data[m][0]+lengths[m]))&&
	         (posY>=(data[m][1]-10))&&(posY<=(data[m][1]+5)))
          {//the data is obtained
          	found=true;	
            result=index;         	
          }
          else{result=-10;}
          index=index+1;
          m=m+1;
	     }
	     if(m<length){index=index-1;}
	    }
	 return(result);
   }
	
	/**
	 * 102 entries with repeated names, so equal labels appear at several indices.
	 */
	public  void initComponent() 
   {
     // sample data
	 comData.add("alice"); comData.add("bruno");comData.add("camille");
	 comData.add("damien"); comData.add("elise");comData.add("florent");
	 comData.add("gregoire"); comData.add("henri");comData.add("isabelle");
	 comData.add("jerome"); comData.add("karima");comData.add("lucas");
	 comData.add("mathilde"); comData.add("noemie");comData.add("gregoire");
	 comData.add("oscar"); comData.add("pauline");comData.add("quentin");
	 comData.add("romane");
	 
	 comData.add("alice"); comData.add("bruno");comData.add("camille");
	 comData.add("damien"); comData.add("elise");comData.add("florent");
	 comData.add("gregoire"); comData.add("henri");comData.add("isabelle");
	 comData.add("jerome"); comData.add("karima");comData.add("lucas");
	 comData.add("mathilde"); comData.add("noemie");comData.add("gregoire");
	 comData.add("oscar"); comData.add("pauline");comData.add("quentin");
	 comData.add("romane");
	 
	 comData.add("alice"); comData.add("bruno");comData.add("camille");
	 comData.add("damien"); comData.add("elise");comData.add("florent");
	 comData.add("gregoire"); comData.add("henri");comData.add("isabelle");
	 comData.add("jerome"); comData.add("karima");comData.add("lucas");
	 comData.add("mathilde"); comData.add("noemie");comData.add("gregoire");
	 comData.add("oscar"); comData.add("pauline");comData.add("quentin");
	 comData.add("romane");
	 
	 comData.add("alice"); comData.add("bruno");comData.add("camille");
	 comData.add("damien"); comData.add("elise");comData.add("florent");
	 comData.add("gregoire"); comData.add("henri");comData.add("isabelle");
	 comData.add("jerome"); comData.add("karima");comData.add("lucas");
	 comData.add("mathilde"); comData.add("noemie");comData.add("gregoire");
	 comData.add("oscar"); comData.add("pauline");comData.add("quentin");
	 comData.add("romane");
	 
	 comData.add("alice"); comData.add("bruno");comData.add("camille");
	 comData.add("damien"); comData.add("elise");comData.add("florent");
	 comData.add("gregoire"); comData.add("henri");comData.add("isabelle");
	 comData.add("jerome"); comData.add("karima");comData.add("lucas");
	 comData.add("mathilde"); comData.add("noemie");comData.add("gregoire");
	 comData.add("oscar"); comData.add("pauline");comData.add("quentin");
	 comData.add("romane");
	 
	 comData.add("mathilde"); comData.add("noemie");comData.add("gregoire");
	 comData.add("oscar"); comData.add("pauline");comData.add("quentin");
	 comData.add("romane");
  }
	
	/**
	 * Slot 0 is skipped to match the 1-based position rows; if no metrics are returned every width
	 * stays 0.
	 */
	public int[] identifyLabelsLengths(String[] data,Graphics graphics)
     {
             int length=data.length; 
             int[] lengths=new int[length];
             FontMetrics fontMetrics=graphics.getFontMetrics();
             if((graphics!=null)&&(fontMetrics!=null))
             {  
              for(int i=1;i<length;i++)
              {
               lengths[i]=fontMetrics.stringWidth(data[i]);
              }
              return(lengths);
             } 
             return(lengths); 
     }
	
	/**
	 * Lays the data out on rings. Circle k holds nbElemPerCircle+7*k labels, so with the defaults
	 * that is 3, 10, 17, 24. Radii are 22, 72, 115, 151, because the step shrinks by 7 each ring
	 * (50, 43, 36...) and stops shrinking once a further cut would go below 0. paint repeats the
	 * same per-ring font sizes, so both must change together.
	 */
	public void identifyElemPositions(Graphics graphics)
   {
    
    int radius=basicRadius;
    int variation=variationRadius;

    int initSize=14;
      
	int i=0;
	int j=0;
	int k=0;
    int comSize=comData.size();
    
	int nbElemPerCircle=this.nbElemPerCircle;
	int dataIndex=0;
	int[][] data;  
    int[][] newData;
    int length=0;
    int[] lengths; 
    elemPositions.removeAllElements();
    elemLengths.removeAllElements();
    // One pass per ring; dataIndex moves ahead by the ring's capacity.
    while(dataIndex<comSize)//nombre de donnees lie a la taille en pixels d
    {
        String[] labels=new String[nbElemPerCircle+1]; 
        k=1;
        // With 102 entries and default settings, rings hold 3, 10, 17, 24 and 31 (85 in all); the
        // sixth ring has 38 slots, gets the last 17 entries and 21 "notIdentified" fillers.
        if (comSize>=dataIndex+nbElemPerCircle)
        {
            for(i=dataIndex;i<dataIndex+nbElemPerCircle;i++)
            { 
                labels[i+1-dataIndex]=(String) comData.elementAt(i);
            }
        }  
        else
        {
                  k=1;
                  for(int l=0;l<=nbElemPerCircle;l++)
                  {labels[l]="notIdentified";}
                  for(int l=dataIndex;l<comData.size();l++)
                  {
                      labels[k]=(String) comData.elementAt(l);
                      k=k+1;
                  }
        }
        // The centre comes from the current component size, shifted by the fixed offsets -130 and
        // +100 given to CircularCoordinates_2.
        drawingPosX=getSize().width/2;
        drawingPosY=getSize().height/2;
        conceptsCoordinates=new CircularCoordinates_2(nbElemPerCircle,labels,radius,drawingPosX-130,drawingPosY+100);
        data=conceptsCoordinates.getPositions();
        // The measuring font shrinks by 2 each ring (14, 12, 10...), matching the sizes paint
        // uses.
        graphics.setFont(new Font("Helvetica",Font.PLAIN,initSize));
        lengths=identifyLabelsLengths(labels,graphics);
        length=data.length;
    	// Rows 1 onward are copied into a new array; row 0 stays zero.
    	newData=new int[length][2];
    	for(j=1;j<length;j++)
        {
            newData[j][0]=data[j][0];
            newData[j][1]=data[j][1];
        }
        elemPositions.add(newData);
        elemLengths.add(lengths);
    	dataIndex=dataIndex+nbElemPerCircle;
        nbElemPerCircle=nbElemPerCircle+additionalElementPerCircle;  
        radius=radius+variation;
        // The radius step shrinks by 7 only while the result stays at least 0.
        if((variation-additionalRadiusVariation)>=0)//dimunution 
        {
                variation=variation-additionalRadiusVariation;
        }   
        initSize=initSize-additionalLabelSize;  
    } 
   }
	
	/**
	 * Sets a 600x550 size at the origin and shows the component.
	 */
	public void initComponents() 
   { 
    //******************* Initialisation de la fenetre
    this.setSize(new Dimension(600,550));
    this.setLocation(new Point(0,0));
    this.setVisible(true);       
   }
	
	/**
	 * Draws every label into the offscreen image and copies it to g. The element count runs across
	 * rings in the same order as identifyCurrentElem, so indices match. A null g skips all
	 * drawing.
	 */
	public void paint(Graphics g)
{   
    int initSize=14;
	int i=0;
	int j=0;
	int count=0;
	int[][] data; 
    // The first paint gives a bean with no data the 102 sample entries of initComponent.
    if(!started)
   {
    if(comData.size()==0)
    {
     initComponent();
    }
     started=true;
   }
   // Only reached when setSize has not yet built a buffer of the component's size.
   if(welbeVelGraphics==null)
   {welbeVelImage=new BufferedImage(1000,1000,BufferedImage.TYPE_INT_RGB);
    welbeVelGraphics=welbeVelImage.createGraphics();
   }  
    
    if(g!=null)
    {  
     if (!positionsIdentified)
     {
     	identifyElemPositions(welbeVelGraphics);
     	positionsIdentified=true;
     }
    welbeVelGraphics.setColor(backGround);
     // Only the component-sized area is cleared, even when the buffer is 1000x1000.
     welbeVelGraphics.fillRect(0,0,getSize().width,getSize().height);//efface background
    int length=0;
    int nbCircles=elemPositions.size();
    boolean endOfLoop=false;
    for(i=0;((i<nbCircles)&&(!endOfLoop));i++)
    {
       data=(int[][])elemPositions.elementAt(i);
       length=data.length;
       for(j=1;j<length;j++)
       {  
           // The focused label is drawn at size 24 in focusColor, and its value is stored for
           // getPropertyInfos.
           if((count==currentElem)&&(count<comData.size()))
           {   
            welbeVelGraphics.setColor(focusColor);
            welbeVelGraphics.setFont(new Font("Helvetica",Font.PLAIN,currentElemSize));
            currentElemValue=(String) comData.elementAt(count);            
           }
           else
           { 
            welbeVelGraphics.setColor(elemColor);
             welbeVelGraphics.setFont(new Font("Helvetica",Font.PLAIN,initSize));
           }
           if(count<comData.size())
           {
            String label=(String) comData.elementAt(count);
            // Labels longer than 9 characters are cut to 9, e.g. "mathildeXY" becomes "mathildeX";
            // hit boxes still use the full measured width.
            if (label.length()>8)
            {
                    label=label.substring(0,9);
            }
            welbeVelGraphics.drawString(label,data[j][0] ,data[j][1]);
           }
           else
           {
            // Reaching a filler slot ends drawing after this ring, since no data is left.
            endOfLoop=true;
           }
           count=count+1;  
        }
 
        // Follows the same 14, 12, 10... font sequence that identifyElemPositions used for
        // measuring.
        initSize=initSize-additionalLabelSize;  
             
    }//for
    
    welbeVelImage.flush();
     g.drawImage(welbeVelImage,0,0,null);
    } 
}

  /**
   * Delegates to selectedElemSupport, which fires mouse-move and click events to the registered
   * listeners.
   */
  public synchronized void addselectedElemListener(selectedElemListener_2 sListener)
  {
     selectedElemSpt.addselectedElemListener(sListener);
  }

  public synchronized void removeselectedElemListener(selectedElemListener_2 sListener)
  {
     selectedElemSpt.removeselectedElemListener(sListener);
  }

/**
 * Forwards the interaction object's callbacks to the outer component: context changes to
 * processNewContextInfos and new properties to processUpdatedProperty.
 */
public class ContextInfosList implements ContextListener_2
  {
  // called by the inter object selected of changes
  public void newContextInfos()
  {
   processNewContextInfos();
  }
   
  public void newProperties()
  {
   processUpdatedProperty();
  }
 } 
 
}
