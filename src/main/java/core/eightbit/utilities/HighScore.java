/*
 * Pairs a fixed player name with a replaceable score and renders that score as a zero-padded
 * hh:mm:ss time string.
 */
package core.eightbit.utilities;

public class HighScore 
{
	private final String m_Name;
	
	private long m_Score; 

	public HighScore(String name, long score)
	{
		m_Name = name;
		m_Score = score;
	}
	
	public void setScore(long value)
	{
		m_Score = value;
	}
	
	public long getScore()
	{
		return m_Score;
	}
	
	public String getName()
	{
		return m_Name;
	}
	
	// Formats the score, taken as seconds, as hh:mm:ss
	@Override
	public String toString() 
	{
		// Example: 3725 gives 1 hour with 125 left, then 2 minutes and 5 seconds, shown as
		// 01:02:05. Hours above 99 just print wider.
		long hours = m_Score / 3600;
		long left = m_Score % 3600;
		long mins = left / 60;
		long sec = left % 60;
		
		String disHour = ((hours < 10) ? "0" : "") + hours;
		String disMinu = ((mins < 10) ? "0" : "") + mins;
		String disSec = ((sec < 10) ? "0" : "") + sec;

		return disHour + ":" + disMinu + ":" + disSec;
	}
}
