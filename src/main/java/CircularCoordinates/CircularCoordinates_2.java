package CircularCoordinates;

/**
 * Positions of nbElem labels spread evenly on the quarter circle above and right of the centre.
 * Row 0 is unused: rows 1..nbElem hold {x, y}.
 */
public class CircularCoordinates_2
{
	int[][] positions;

	public CircularCoordinates_2(int nbElem,String[] labels,int radius,int centerX,int centerY)
	{
		positions=new int[nbElem+1][2];
		for(int i=1;i<=nbElem;i++)
		{
			double angle=0;
			if(nbElem>1)
			{
				angle=(Math.PI/2)*(i-1)/(nbElem-1);
			}
			positions[i][0]=centerX+(int) Math.round(radius*Math.cos(angle));
			positions[i][1]=centerY-(int) Math.round(radius*Math.sin(angle));
		}
	}

	public int[][] getPositions()
	{
		return(positions);
	}
}
