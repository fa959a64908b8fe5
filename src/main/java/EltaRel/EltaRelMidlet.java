/*
 * A breath-hold training timer for Java ME. After a warning form, the user picks Table A or Table
 * B from a list, types round parameters into numeric fields, sees a schedule of hold and rest
 * times with a total, and can start a countdown that a java.util.Timer drives every 100 ms.
 * commandAction dispatches commands from every screen, matching some by identity and some by
 * label. The shared fields link the steps: commandAction sets nor, ispisA or ispisB fills plan,
 * showTime turns plan into prikazVremena, and MyTimerTask reads plan and nor while it rebuilds the
 * countdown form. Each Sound cue runs on a new thread, so the timer task goes on without waiting
 * for it.
 */
package EltaRel;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class EltaRelMidlet extends MIDlet implements CommandListener{
	Form uvod; List newList;
	/**
	 * Several commands share the labels "Back" and "Next", so commandAction tells them apart by
	 * reference. Only "Exit" and "Select" are matched by label.
	 */
	Command agree = new Command("I agree", Command.OK, 1);
        Command exitCommand = new Command("Exit", Command.EXIT, 1);
	Command okCommand = new Command("Select", Command.OK, 2);
	Command backCommandTable = new Command("Back", Command.BACK, 1);
	Command backCommandIspisA = new Command("Back", Command.BACK, 1);
	Command backCommandIspisB = new Command("Back", Command.BACK, 1);
	Command nextACommand = new Command("Next", Command.OK, 2);
	Command nextBCommand = new Command("Next", Command.OK, 2);
	Command startCommand = new Command("Start", Command.OK, 2);
	Command stopCommand = new Command("Stop", Command.OK, 1);
	Command backEnd = new Command("Back", Command.BACK, 1);
    /**
     * nor is the round count of the table last accepted. It sizes plan and prikazVremena, and
     * MyTimerTask ends the countdown when round reaches it.
     */
    public int nor;
    /**
     * These hold the values parsed from the Table A form: rounds, intro, hold, initial rest and
     * rest decrement. tableA puts them back into its fields when it is shown again, and norA
     * staying 0 means nothing has been accepted yet.
     */
    public int norA, iA, bhA, irtA, drtbA;
    /**
     * Table B values in the same way: rounds, intro, maximum hold, hold increment and fixed rest.
     */
    public int norB, iB, mbhB, ihtbB, rpB;
	TextField numberOfRounds;
	TextField intro;
	TextField breathHold;
	TextField initialRestTime;
	TextField decreaseRestTimeBy;
	TextField maximumBreathHold;
	TextField increaseHoldTimeBy;
	TextField restPeriod;
	/**
	 * plan has columns 0..nor. Row 0 is the round number, row 1 the hold seconds, row 2 the rest
	 * seconds and row 3 the running total. Column 0 is the intro, stored as a rest with no hold.
	 */
	public int[][] plan;
	Form odbrojavanje;
	Timer timer;
	MyTimerTask myTimerTask;
	public int vrijeme;
	/**
	 * izbor is set to "A" or "B" when Next is accepted. Stop and backEnd use it to return to the
	 * matching parameter form.
	 */
	String izbor;
	Thread runner;
	/**
	 * This is the millisecond timestamp at which the current countdown phase began. MyTimerTask
	 * resets it at every phase change.
	 */
	long referentnoVrijeme;
	/**
	 * prikazVremena has the same shape as plan, holding its values as display strings. showTime
	 * writes it.
	 */
	public String [][] prikazVremena;
	Sound sound;
	StringItem runda, opis, time, rundaBroj;
	
	public EltaRelMidlet() {
        newList = new List("StaticAssistant", List.IMPLICIT);
        newList.append("Table A", null);
        newList.append("Table B", null);
        uvod = new Form("WARNING !");
        uvod.append("Holding your breath can be dangerous.\n");
        uvod.append(" \n");
        uvod.append("By using this software you agree to do so at your own risk.");
        }
    
    protected void startApp() {
        uvod.addCommand(agree);
        uvod.setCommandListener(this);
        Display.getDisplay(this).setCurrent(uvod);
        }
    
    protected void pauseApp() {
        }
    
    protected void destroyApp(boolean unconditional) {
        }
    
    public void commandAction(Command c, Displayable d) {
        String label = c.getLabel();
        // This is read for every command, from any screen. Only the "Select" branches below use
        // it.
        String key=newList.getString(newList.getSelectedIndex());
      	if(c==agree){uvod();}

        // Only newList carries a command labelled "Exit".
        if ("Exit".equals(label)) {
            destroyApp(false);
            notifyDestroyed();
        	}
        if ("Select".equals(label)&&(key.equals("Table A"))) {
            tableA();
        	}
        if ("Select".equals(label)&&(key.equals("Table B"))) {
            tableB();
        	}
        if(c==backCommandTable){
	        uvod();}
        
        // Next takes effect only when all five fields are non-empty. Otherwise nothing happens and
        // the form stays.
        if(c==nextACommand && numberOfRounds.getString().length()>0 && intro.getString().length()>0 && breathHold.getString().length()>0 && initialRestTime.getString().length()>0 && decreaseRestTimeBy.getString().length()>0){
	        norA=Integer.parseInt(numberOfRounds.getString());
	        iA=Integer.parseInt(intro.getString());
	        bhA=Integer.parseInt(breathHold.getString());
	        irtA=Integer.parseInt(initialRestTime.getString());
	        drtbA=Integer.parseInt(decreaseRestTimeBy.getString());
	        nor=norA;
	        izbor="A";
	        // The schedule opens only if irtA minus drtbA times (rounds-1) is not negative. For
	        // example, 4 rounds, rest 120 and decrement 30 give 30 and pass, but decrement 50
	        // gives -30 and the form stays without a message.
	        if(irtA-(drtbA*(nor-1))>=0){
		        ispisA();
		        // A new Sound is created and prepared each time a schedule is accepted, before
		        // Start can be pressed.
		        sound = new Sound();
		        sound.prepareSound();}
		    }
        
        if(c==nextBCommand && numberOfRounds.getString().length()>0 && intro.getString().length()>0 && maximumBreathHold.getString().length()>0 && increaseHoldTimeBy.getString().length()>0 && restPeriod.getString().length()>0){
	        norB=Integer.parseInt(numberOfRounds.getString());
	        iB=Integer.parseInt(intro.getString());
	        mbhB=Integer.parseInt(maximumBreathHold.getString());
	        ihtbB=Integer.parseInt(increaseHoldTimeBy.getString());
	        rpB=Integer.parseInt(restPeriod.getString());
	        nor=norB;
	        izbor="B";
	        // This value is the first round's hold in ispisB, and it must not be negative. For
	        // example, maximum 90, step 15 and 4 rounds give 45.
	        if(mbhB-(ihtbB*(nor-1))>=0){
		        ispisB();
		        sound = new Sound();
		        sound.prepareSound();}
				}
		if(c==backCommandIspisA){
	        tableA();}
        
        if(c==backCommandIspisB){
	        tableB();}
        
        if(c==startCommand){
	        // Countdown phases are timed from this moment. The task compares the elapsed
	        // milliseconds with tick*1000.
	        referentnoVrijeme=System.currentTimeMillis();
	        odbrojavanje=new Form("");
	        odbrojavanje.setCommandListener(this);
            Display.getDisplay(this).setCurrent(odbrojavanje);
            // start a Timer that goes off immediately and every 100 milliseconds thereafter
            myTimerTask = new MyTimerTask(this);
		    timer = new Timer();
		    // The task runs every 100 ms but advances only when the elapsed time passes the next
		    // whole second. The shown second therefore follows the wall clock rather than adding
		    // up timer delays.
		    timer.schedule(myTimerTask, 0, 100);
	        }
        if(c==stopCommand){
	        // Both the task and the timer are cancelled, so no later run touches odbrojavanje.
	        myTimerTask.cancel();
	        timer.cancel();
	        // This returns to the parameter form of the running table, refilled from the stored
	        // values.
	        if(izbor=="A"){tableA();}else{tableB();}}
	        
	    if(c==backEnd){if(izbor=="A"){tableA();}else{tableB();}}
	    
        }
    
    public void uvod(){
     	// With no select command, picking an item does nothing by itself. The choice is confirmed
     	// with okCommand, whose "Select" label commandAction pairs with the selected entry.
     	newList.setSelectCommand(null);
        newList.addCommand(exitCommand);
        newList.addCommand(okCommand);
        newList.setCommandListener(this);
        Display.getDisplay(this).setCurrent(newList);
         }
    
	public void tableA(){
		// Each call builds a new form and new TextFields and stores the fields in shared members
		// that commandAction reads on Next. tableB reuses numberOfRounds and intro, so these refer
		// to whichever form was built last.
		final Form tableA=new Form("Table A");
		// The rounds field takes one digit, so at most 9 rounds. The other fields take up to three
		// digits.
		numberOfRounds = new TextField("Number of rounds:", "", 1, TextField.NUMERIC);  
		intro = new TextField("Intro:", "", 3, TextField.NUMERIC);
		breathHold = new TextField("Breath hold:", "", 3, TextField.NUMERIC);
		initialRestTime = new TextField("Initial rest time:", "", 3, TextField.NUMERIC);
		decreaseRestTimeBy = new TextField("Decrease rest time by:", "", 3, TextField.NUMERIC);
			
		// Values are put back only after an accepted entry with a non-zero round count.
		if(norA!=0){
	        numberOfRounds.setString(""+norA);
	        intro.setString(""+iA);
	        breathHold.setString(""+bhA);
	        initialRestTime.setString(""+irtA);
	        decreaseRestTimeBy.setString(""+drtbA);
			}
			
		tableA.append(numberOfRounds);
		tableA.append(intro);
		tableA.append(breathHold);
		tableA.append(initialRestTime);
		tableA.append(decreaseRestTimeBy);
			
    	tableA.addCommand(backCommandTable);
    	tableA.addCommand(nextACommand);
        tableA.setCommandListener(this);
    	Display.getDisplay(this).setCurrent(tableA);
		}
		
    public void tableB(){
	    final Form tableB=new Form("Table B");
	    numberOfRounds = new TextField("Number of rounds:", "", 1, TextField.NUMERIC);  
		intro = new TextField("Intro:", "", 3, TextField.NUMERIC);
		maximumBreathHold = new TextField("Maximum breath hold:", "", 3, TextField.NUMERIC);
		increaseHoldTimeBy = new TextField("Increase hold time by:", "", 3, TextField.NUMERIC);
		restPeriod = new TextField("Rest period:", "", 3, TextField.NUMERIC);
		
		if(norB!=0){
	        numberOfRounds.setString(""+norB);
	        intro.setString(""+iB);
	        maximumBreathHold.setString(""+mbhB);
	        increaseHoldTimeBy.setString(""+ihtbB);
	        restPeriod.setString(""+rpB);
			}
		
		tableB.append(numberOfRounds);
		tableB.append(intro);
		tableB.append(maximumBreathHold);
		tableB.append(increaseHoldTimeBy);
		tableB.append(restPeriod);
		
		tableB.addCommand(backCommandTable);
		tableB.addCommand(nextBCommand);
       	tableB.setCommandListener(this);
   		Display.getDisplay(this).setCurrent(tableB);
	    }
	    
	public void ispisA(){
		Form ispisTabliceA=new Form("Table A");
		// Column widths come from the form width: a quarter for the round and a third each for
		// hold and rest.
		int sirina=ispisTabliceA.getWidth();
		
		StringItem roundLabel=new StringItem("R", null);
		StringItem hold=new StringItem("Hold ", null);
		StringItem rest=new StringItem("Rest ", null);
				
		roundLabel.setLayout(Item.LAYOUT_2);
		roundLabel.setPreferredSize(sirina/4, -1);
		hold.setLayout(Item.LAYOUT_2);
		hold.setPreferredSize(sirina/3, -1);
		// LAYOUT_NEWLINE_AFTER ends the header row. The data rows rely on the appended "\n"
		// instead.
		rest.setLayout(Item.LAYOUT_2 | Item.LAYOUT_NEWLINE_AFTER);
		rest.setPreferredSize(sirina/3, -1);
		
		ispisTabliceA.append(roundLabel);
		ispisTabliceA.append(hold);
		ispisTabliceA.append(rest);
		ispisTabliceA.append(" \n");
		

		//FORMIRANJE TABLICE A
		
		int irtAA=irtA;
		plan=new int[4][norA+1];
				
		// Column 0 is the intro: no hold, its rest equals the intro, and so does its total.
		plan[0][0]=0;plan[1][0]=0;plan[2][0]=iA;plan[3][0]=iA;
		for(int i=1; i<(norA+1); i++){
			plan[0][i]=i;
			plan[1][i]=bhA;
			// The last round gets no rest, and every other round takes the current rest before it
			// is reduced. For example, intro 60, hold 90, rest 120, decrement 30 and 3 rounds give
			// rests 120, 90, 0 and totals 60, 270, 450, 540.
			if(i==norA){plan[2][i]=0;}
			else{plan[2][i]=irtAA; irtAA=irtAA-drtbA;}
			plan[3][i]=plan[3][i-1]+plan[1][i]+plan[2][i];
			}
		// showTime sizes its array from nor, which commandAction set before calling this method.
		showTime();
		
		// The total is taken before the loop because the loop nulls each entry after using it.
		String total=prikazVremena[3][norA];
		for(int j=0; j<(norA+1); j++){
			roundLabel=new StringItem(""+j,null); hold=new StringItem(prikazVremena[1][j],null); rest=new StringItem(prikazVremena[2][j],null);

			roundLabel.setLayout(Item.LAYOUT_2);
			roundLabel.setPreferredSize(sirina/4, -1);
			hold.setLayout(Item.LAYOUT_2);
			hold.setPreferredSize(sirina/3, -1);
			rest.setLayout(Item.LAYOUT_2);
			rest.setPreferredSize(sirina/3, -1);
		
			ispisTabliceA.append(roundLabel);
			ispisTabliceA.append(hold);
			ispisTabliceA.append(rest);
			ispisTabliceA.append("\n");
			
			// Entries are cleared once turned into StringItems. The next showTime call allocates a
			// fresh array.
			this.prikazVremena[0][j]=null;
	  		this.prikazVremena[1][j]=null;
	  		this.prikazVremena[2][j]=null;
	  		this.prikazVremena[3][j]=null;
			}
		
		roundLabel=new StringItem("\nTotal: ",null); hold=new StringItem(total,null);
		roundLabel.setLayout(Item.LAYOUT_2); hold.setLayout(Item.LAYOUT_2);
		
		ispisTabliceA.append(roundLabel); ispisTabliceA.append(hold);
		ispisTabliceA.addCommand(backCommandIspisA);
		ispisTabliceA.addCommand(startCommand);
	    ispisTabliceA.setCommandListener(this);
    	Display.getDisplay(this).setCurrent(ispisTabliceA);
	    }
	    
	public void ispisB(){
		Form ispisTabliceB=new Form("Table B");
		int sirina=ispisTabliceB.getWidth();
		
		StringItem roundLabel=new StringItem("R", null);
		StringItem hold=new StringItem("Hold ", null);
		StringItem rest=new StringItem("Rest ", null);
				
		roundLabel.setLayout(Item.LAYOUT_2);
		roundLabel.setPreferredSize(sirina/4, -1);
		hold.setLayout(Item.LAYOUT_2);
		hold.setPreferredSize(sirina/3, -1);
		rest.setLayout(Item.LAYOUT_2 | Item.LAYOUT_NEWLINE_AFTER);
		rest.setPreferredSize(sirina/3, -1);
		
		ispisTabliceB.append(roundLabel);
		ispisTabliceB.append(hold);
		ispisTabliceB.append(rest);
		ispisTabliceB.append(" \n");
		

		//FORMIRANJE TABLICE B
		
		int mbhBB=mbhB-(((norB-1)*ihtbB));
		plan=new int[4][norB+1];
				
		plan[0][0]=0;plan[1][0]=0;plan[2][0]=iB;plan[3][0]=iB;
		for(int i=1; i<(norB+1); i++){
			plan[0][i]=i;
			plan[1][i]=mbhBB;
			mbhBB=mbhBB+ihtbB;
			if(i==norB){plan[2][i]=0;}
			else{plan[2][i]=rpB;}
			plan[3][i]=plan[3][i-1]+plan[1][i]+plan[2][i];
			}
		showTime();
			
		String total=prikazVremena[3][norB];
		for(int j=0; j<(norB+1); j++){
			roundLabel=new StringItem(""+j,null); hold=new StringItem(prikazVremena[1][j],null); rest=new StringItem(prikazVremena[2][j],null);

			roundLabel.setLayout(Item.LAYOUT_2);
			roundLabel.setPreferredSize(sirina/4, -1);
			hold.setLayout(Item.LAYOUT_2);
			hold.setPreferredSize(sirina/3, -1);
			rest.setLayout(Item.LAYOUT_2);
			rest.setPreferredSize(sirina/3, -1);
		
			ispisTabliceB.append(roundLabel);
			ispisTabliceB.append(hold);
			ispisTabliceB.append(rest);
			ispisTabliceB.append("\n");
			
			this.prikazVremena[0][j]=null;
	  		this.prikazVremena[1][j]=null;
	  		this.prikazVremena[2][j]=null;
	  		this.prikazVremena[3][j]=null;
			}
		
		roundLabel=new StringItem("\nTotal: ",null); hold=new StringItem(total,null);
		roundLabel.setLayout(Item.LAYOUT_2); hold.setLayout(Item.LAYOUT_2);
		
		ispisTabliceB.append(roundLabel); ispisTabliceB.append(hold);
		ispisTabliceB.addCommand(backCommandIspisB);
		ispisTabliceB.addCommand(startCommand);
	    ispisTabliceB.setCommandListener(this);
    	Display.getDisplay(this).setCurrent(ispisTabliceB);
	    }
	    
	public void showTime(){
  		// Each plan cell is formatted: rows 0 to 2 as mm:ss and row 3 as hh:mm:ss. For example, a
  		// total of 540 gives hours 0, minutes 9, seconds 0, so "00:09:00", and a hold of 75 gives
  		// "01:15".
  		prikazVremena=new String[4][nor+1];
  		int hours, minutes, seconds;
		for(int j=0; j<(nor+1); j++){
			for(int i=0; i<4; i++){
				hours=Math.abs(plan[i][j]/3600);
  				minutes=Math.abs((plan[i][j]-(hours*3600))/60);
				seconds=plan[i][j]-(hours*3600)-(minutes*60);			
	  			if(i==3){
		  			// For minutes and seconds in 0..59, exactly one of the four tests matches, and
		  			// it adds a leading zero to each part below 10.
		  			if(hours<10){			
						if(minutes<10&&seconds<10){prikazVremena[i][j]="0"+hours+":0"+minutes+":0"+seconds;}
        	  			if(minutes>9&&seconds<10){prikazVremena[i][j]="0"+hours+":"+minutes+":0"+seconds;}
            			if(minutes<10&&seconds>9){prikazVremena[i][j]="0"+hours+":0"+minutes+":"+seconds;}
           				if(minutes>9&&seconds>9){prikazVremena[i][j]="0"+hours+":"+minutes+":"+seconds;}
  			    		}
  			    	
  			    	if(hours>10){				
						if(minutes<10&&seconds<10){prikazVremena[i][j]=hours+":0"+minutes+":0"+seconds;}
            			if(minutes>9&&seconds<10){prikazVremena[i][j]=hours+":"+minutes+":0"+seconds;}
            			if(minutes<10&&seconds>9){prikazVremena[i][j]=hours+":0"+minutes+":"+seconds;}
            			if(minutes>9&&seconds>9){prikazVremena[i][j]=hours+":"+minutes+":"+seconds;}
  			    		}	}			
	  			else{
	  				if(minutes<10&&seconds<10){prikazVremena[i][j]="0"+minutes+":0"+seconds;}
            			if(minutes>9&&seconds<10){prikazVremena[i][j]=minutes+":0"+seconds;}
            			if(minutes<10&&seconds>9){prikazVremena[i][j]="0"+minutes+":"+seconds;}
            			if(minutes>9&&seconds>9){prikazVremena[i][j]=minutes+":"+seconds;}
  			    		}
	  			
	  					}
				}
	  		}
	  		
  	/**
  	 * MyTimerTask steps through the plan. row 2 is a rest phase (column 0's rest is the intro) and
  	 * row 1 a hold phase, round is the plan column, and tick counts whole seconds into the current
  	 * phase. Each second it clears the countdown form and rebuilds it.
  	 */
  	static class MyTimerTask  extends TimerTask {
  		int tick, row, round, completed, minute, second;
  		String text;
  		long prolaznoVrijeme;
  		final EltaRelMidlet midlet;
  		
  		MyTimerTask(EltaRelMidlet midlet){
  			this.midlet = midlet;
  			tick = 0;
  			// The countdown starts in the rest row of column 0, which is the intro countdown.
  			row = 2;
  			round = 0;
  			completed = 0;
  			text = "Intro";
  			}
  			
    	public void run(){
    		prolaznoVrijeme = System.currentTimeMillis();
    		// A run does anything only once tick seconds have passed since the phase began. The
    		// other 100-ms runs fall through.
    		if(prolaznoVrijeme-midlet.referentnoVrijeme>tick*1000){
    			midlet.odbrojavanje.deleteAll();
    			// Adding a command that the form already holds has no effect, so this is safe to
    			// repeat every second.
    			midlet.odbrojavanje.addCommand(midlet.stopCommand);
			
				// Once a rest has lasted its planned seconds, the next column's hold starts with a
				// fresh clock and the hold cue. For example, with intro 60 this happens at tick
				// 60, and round becomes 1.
				if(tick>=midlet.plan[row][round]&&row==2){
		  			midlet.referentnoVrijeme = System.currentTimeMillis();
		  			tick = 0;
	        		row = 1;
	        		round++;
	        		text = "Hold";
	        		Thread thread = new Thread() {
						public void run() {
	        			midlet.sound.hold();
	        				}
					};
					thread.start();
					}
		
				// Once a hold ends, the same column's rest starts. completed counts finished holds
				// and keeps round on that column. The end cue is skipped after the final hold.
				if(tick>=midlet.plan[row][round]&&row==1){
	        		midlet.referentnoVrijeme = System.currentTimeMillis();
	        		tick = 0;
			       	row = 2;
        			completed = completed+1;
        			round = completed;
        			text = "Rest";
        			if(round != midlet.nor){
        				Thread thread = new Thread() {
							public void run() {
							midlet.sound.end();
							 	}
        				};
        				thread.start();
       					}
        			}

				// The final column's rest is 0, so reaching the rest row with round equal to nor
				// ends the session. The form then shows End, backEnd replaces Stop, the finish cue
				// plays, and the timer stops.
				if(round == midlet.nor && row == 2){
					midlet.odbrojavanje.deleteAll();
					midlet.rundaBroj=new StringItem(" ",null);
					midlet.rundaBroj.setLayout(Item.LAYOUT_2);
					midlet.opis=new StringItem("\n\nEnd",null);
					midlet.opis.setLayout(Item.LAYOUT_CENTER);
					midlet.odbrojavanje.append(midlet.rundaBroj);
					midlet.odbrojavanje.append(midlet.opis);
			
					midlet.odbrojavanje.removeCommand(midlet.stopCommand);
					midlet.odbrojavanje.addCommand(midlet.backEnd);
			
					Thread thread = new Thread() { 
							public void run() {
							midlet.sound.finish();
								}
						};
					thread.start();
					// The task and its timer are cancelled; the form stays with backEnd to return to
					// the parameter form.
					midlet.myTimerTask.cancel();
					midlet.timer.cancel();
       				}
				else{
		  			// remaining counts the seconds left in the current phase. Cues at 15, 10 and 5
		  			// seconds play only in rest phases, the intro included.
		  			int remaining = midlet.plan[row][round]-tick;
		  			if(remaining==15 && row==2){
		  				Thread thread = new Thread() {
							public void run() {
							midlet.sound.fifteen();
					 			}
		  					};
         				thread.start();
		   				}
		  				
					if(remaining==10 && row==2){
		   				Thread thread = new Thread() {
		    					public void run() {
							midlet.sound.ten();
					 		}
         				};
         				thread.start();
		   				} 		
		  				
					if(remaining==5 && row==2){
		   				Thread thread = new Thread() { 
		  					public void run() {
							midlet.sound.five();
					 			}
         					};
         				thread.start();
		   				}
        
		  				// remaining is split into minutes and seconds for the mm:ss display below.
		  				minute = Math.abs(remaining/60);
		  				second = remaining-(60*minute);
		  				
		  				// The round label appears from round 1 on. During the intro only a blank
		  				// item is shown.
		  				if(round>0){
		  					midlet.runda=new StringItem("Round  ",null);
		  					midlet.rundaBroj=new StringItem(""+round,null);
	  					
		  					midlet.runda.setLayout(Item.LAYOUT_2);
		  					midlet.rundaBroj.setLayout(Item.LAYOUT_2);
	  					
		  					midlet.odbrojavanje.append(midlet.runda);
		  					midlet.odbrojavanje.append(midlet.rundaBroj);
		  					}
		  				else{
		  					midlet.rundaBroj=new StringItem(" ",null);
		  					midlet.rundaBroj.setLayout(Item.LAYOUT_2);
		  					midlet.odbrojavanje.append(midlet.rundaBroj);
		  					}

		  				midlet.opis=new StringItem("\n\n"+text+"\n",null);
				 		midlet.opis.setLayout(Item.LAYOUT_CENTER);
						midlet.odbrojavanje.append(midlet.opis);
														
						if(minute<10 && second<10){	
		  					midlet.time=new StringItem("0"+minute+":0"+second,null);
		  					midlet.time.setLayout(Item.LAYOUT_CENTER);
		  					midlet.odbrojavanje.append(" \n");
		  					midlet.odbrojavanje.append(midlet.time);}	
		
						if(minute>9 && second<10){	
		  					midlet.time=new StringItem(minute+":0"+second,null);
		  					midlet.time.setLayout(Item.LAYOUT_CENTER);
		  					midlet.odbrojavanje.append(" \n");
		  					midlet.odbrojavanje.append(midlet.time);}	
	
					if(minute<10 && second>9){	
		  					midlet.time=new StringItem("0"+minute+":"+second,null);
		  					midlet.time.setLayout(Item.LAYOUT_CENTER);
		  					midlet.odbrojavanje.append(" \n");
		  					midlet.odbrojavanje.append(midlet.time);}	
	
					if(minute>9 && second>9){	
		  					midlet.time=new StringItem(minute+":"+second,null);
		  					midlet.time.setLayout(Item.LAYOUT_CENTER);
		  					midlet.odbrojavanje.append(" \n");
		  					midlet.odbrojavanje.append(midlet.time);}
    			
					// tick advances after drawing, so each phase first shows its full length. For
					// example, a 90-second hold shows 01:30 first.
					tick++;
	  				}
			}
		}
	}
  }
