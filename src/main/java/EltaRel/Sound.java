/*
 * Plays six short WAV cues that are bundled as resources at the classpath root. prepareSound must
 * run first. It opens every stream, wraps each one in an audio/x-wav Player, and then realizes and
 * prefetches all six. Each cue method afterwards only starts its own Player, and skips it while
 * that Player is null. Failures are printed to standard output and are not passed on to the
 * caller.
 */
package EltaRel;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class Sound {
	/**
	 * Each Player reads from the stream field with the matching name below.
	 */
	Player pFive;
	Player pEnd;
	Player pFifteen;
	Player pFinish;
	Player pHold;
	Player pTen;
	
	InputStream five;
	InputStream end;
	InputStream fifteen;
	InputStream finish;
	InputStream hold;
	InputStream ten;
	
	public void prepareSound() {
		//Klasse vorbereiten
	
   try {
		// getResourceAsStream returns null for a missing file, and createPlayer then throws
		// IllegalArgumentException, which is caught at the end and leaves this player and all
		// later ones unbuilt.
		five = getClass().getResourceAsStream("/54321.wav");
		end = getClass().getResourceAsStream("/end.wav");	
		fifteen = getClass().getResourceAsStream("/fifteen.wav");
		finish = getClass().getResourceAsStream("/finish.wav");
		hold = getClass().getResourceAsStream("/hold.wav");
		ten = getClass().getResourceAsStream("/ten.wav");
		
		pFive   = Manager.createPlayer(five,   "audio/x-wav");
		pEnd  = Manager.createPlayer(end,  "audio/x-wav");
		pFifteen = Manager.createPlayer(fifteen, "audio/x-wav");
		pFinish = Manager.createPlayer(finish, "audio/x-wav");
		pHold = Manager.createPlayer(hold, "audio/x-wav");
		pTen = Manager.createPlayer(ten, "audio/x-wav");
		
		// Realizing and prefetching here moves the costly loading out of start(), so cues sound
		// with less delay. A failure at this stage leaves the players set but not prefetched.
		pFive.realize();
		pEnd.realize();
		pFifteen.realize();
		pFinish.realize();
		pHold.realize();
		pTen.realize();
		
		pFive.prefetch();
		pEnd.prefetch();
		pFifteen.prefetch();
		pFinish.prefetch();
		pHold.prefetch();
		pTen.prefetch();
	
   }  catch (IOException ioe) {
      // Errors are only printed, so a caller cannot tell that preparation failed.
      System.out.println(ioe.toString());
         
   }  catch (MediaException me) {
      System.out.println(me.toString());
         
   } catch (IllegalArgumentException s){
   	  System.out.println(s.toString());
   }
 }
	
	public void five() {
	   //Noise starten
		
	   try {	   
			// pFive is null if prepareSound was not called or stopped early; the cue is then
			// skipped.
			if(pFive!=null){pFive.start();}	
   }  catch (MediaException me) {
      System.out.println(me.toString());
   	        
   } catch (IllegalArgumentException s){
   	  System.out.println(s.toString());
   } 
	}
	
	public void end() {
		//Noise starten
			
		   try {	   
				// Like five(), this is skipped while pEnd is null, and errors are only printed.
				if(pEnd!=null){pEnd.start();}	
	   }  catch (MediaException me) {
	      System.out.println(me.toString());
	   	        
	   } catch (IllegalArgumentException s){
	   	  System.out.println(s.toString());
	   }  
		}
	
	public void fifteen() {
		//Noise starten
			
		   try {	   
				// A MediaException from start() is printed here, and the caller carries on.
				if(pFifteen!=null){pFifteen.start();}	
				
	   }  catch (MediaException me) {
	      System.out.println(me.toString());
	   	        
	   } catch (IllegalArgumentException s){
	   	  System.out.println(s.toString());
	   }  
		}
	
	public void finish() {
		//Noise starten
			
		   try {	   
				if(pFinish!=null){pFinish.start();}	
	   }  catch (MediaException me) {
	      System.out.println(me.toString());
	   	        
	   } catch (IllegalArgumentException s){
	   	  System.out.println(s.toString());
	   }  
		}
	
	public void hold() {
		//Noise starten
			
		   try {	   
				if(pHold!=null){pHold.start();}	
	   }  catch (MediaException me) {
	      System.out.println(me.toString());
	   	        
	   } catch (IllegalArgumentException s){
	   	  System.out.println(s.toString());
	   }  
		}
	
	public void ten() {
		//Noise starten
			
		   try {	   
				if(pTen!=null){pTen.start();}	
	   }  catch (MediaException me) {
	      System.out.println(me.toString());
	   	        
	   } catch (IllegalArgumentException s){
	   	  System.out.println(s.toString());
	   }  
		}
}
